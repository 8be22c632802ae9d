/*
 * Declares no fields of its own, so it carries only the members it inherits from BaseBean.
 */
package com.ixneren.reader.model;

public class ForgetPswdResult extends BaseBean {
}
