package com.hyphenate.easeui.widget.presenter;

/**
 * Stand-in for the EaseUI kit's chat row presenter (the kit is not served); the app names it only
 * as the type that a custom chat row provider returns.
 */
public abstract class EaseChatRowPresenter {
}
