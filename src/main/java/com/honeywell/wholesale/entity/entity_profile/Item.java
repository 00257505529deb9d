package com.honeywell.wholesale.entity.entity_profile;

/**
 * One entry listed under a key of {@link Labels}.
 */
public class Item {
}
