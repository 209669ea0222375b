package com.syvetor.business.push;

/**
 * EventBus 事件：推送路由，网页（CommonWebViewFragment，见 WebSubscriberIndex）订阅它；事件本身不带数据。
 */
public class PushRouter {
}
