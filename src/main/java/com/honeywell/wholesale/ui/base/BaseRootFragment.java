package com.honeywell.wholesale.ui.base;

/**
 * Base of the app's support-library fragments (root tabs, lists, editors): all of its behaviour
 * is BaseFragment's (cached root view from getLayout, initView/getData hooks, EventBus, toasts,
 * loading and confirm dialogs).
 */
public abstract class BaseRootFragment extends BaseFragment {
}
