/*
 * Plain id and name pair; it does not extend BaseBean, so it carries no status fields.
 */
package com.ixneren.reader.model;

public class BenefitPackageData {
    public int id;
    public String name;
}
