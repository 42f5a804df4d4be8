/*
 * Empty IRepository implementation that DefaultRepositoryFactory can create reflectively.
 */
package com.galdevo.dreamschat.net.data.repository;

public class PayRepository implements IRepository {
}
