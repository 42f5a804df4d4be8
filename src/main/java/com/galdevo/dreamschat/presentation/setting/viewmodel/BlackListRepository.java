/*
 * Declares a repository class that has no members.
 */
package com.galdevo.dreamschat.presentation.setting.viewmodel;

public class BlackListRepository {
}
