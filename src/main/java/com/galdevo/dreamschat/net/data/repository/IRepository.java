/*
 * Marker interface with no members, bounding the types DefaultRepositoryFactory creates.
 */
package com.galdevo.dreamschat.net.data.repository;

public interface IRepository {
}
