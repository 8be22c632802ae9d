/*
 * Marks public fields of a stored record type as table columns; DatabaseHelper reads these
 * attributes at runtime to build each column definition from the name (empty means the field
 * name), SQLite type, nullability, primary key and autoincrement.
 */
package cn.selvilix.streaming.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库字段注解
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DatabaseField {
    /**
     * 字段名称,默认取成员变量名称
     * @return
     */
    String name() default "";

    /**
     * 数据类型
     * @return
     */
    DataType type() default DataType.TEXT;

    /**
     * 默认值
     * @return
     */
    String value() default "";

    /**
     * 是否能为空
     * @return
     */
    boolean isNull() default true;

    /**
     * 是否为主键
     * @return
     */
    boolean isPrimaryKey() default false;

    /**
     * 是否自增长
     * @return
     */
    boolean isAutoIncrement()default false;

    /**
     * Constant names are written verbatim into CREATE TABLE as the column type.
     */
    enum DataType {
        INTEGER,
        REAL,
        TEXT,
        BLOB,
    }
}
