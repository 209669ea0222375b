package com.syvetor.business.router.account;

/**
 * EventBus event: the account changed (a login); the web pages (CommonWebViewActivity, CommonWebViewFragment, see
 * WebSubscriberIndex) reload on it. The event carries no data.
 */
public class AccountRouter {
}
