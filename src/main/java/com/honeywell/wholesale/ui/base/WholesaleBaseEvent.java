package com.honeywell.wholesale.ui.base;

/**
 * Base type of the events the base activities subscribe to on EventBus; their empty
 * onEventMainThread(WholesaleBaseEvent) lets EventBus register screens that handle no other event.
 */
public class WholesaleBaseEvent {
}
