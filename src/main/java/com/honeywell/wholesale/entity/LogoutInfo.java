package com.honeywell.wholesale.entity;

/**
 * 注销
 */
public class LogoutInfo {
}
