package com.honeywell.wholesale.entity;

/**
 * Answer to a goods deletion. Nothing in it is read; success is all that matters.
 */
public class GoodsDeleteResult {
}
