/*
 * Serializable holder of a user's contact details and a security question with its answer.
 */
package com.ixneren.reader.model.base;

import java.io.Serializable;

public class ContactInfo implements Serializable {
     public int id;
     public String realName;
     public String address;
     public String postcode;
     public String qq;

     public String phone;
     public String question;
     public String answer;
}
