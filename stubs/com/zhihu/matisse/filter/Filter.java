// Replacement for com.zhihu.matisse.filter.Filter (Matisse image picker, not served; it hands on to Android's own picker): a rule on which media may be picked; Android's
// picker offers every file of the chosen types.
package com.zhihu.matisse.filter;

public abstract class Filter {
}
