package com.honeywell.wholesale.util;

import com.honeywell.wholesale.entity_bean.BeanConstance;

/**
 * Contact profile constants (the values of BeanConstance, boxed).
 */
public class ProfileConstant {
    public static final Integer CONTACT_TYPE_CUSTOMER = BeanConstance.CONTACT_TYPE_CUSTOMER;
}
