package com.ixneren.reader.nil.model;

/** A Unicom SMS recharge choice: the same price, kb and description as a China Mobile one. */
public class SmsUnicomKinds extends SmsChinaMobileKinds {
}
