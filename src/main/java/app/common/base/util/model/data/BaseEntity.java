package app.common.base.util.model.data;

public class BaseEntity {
}
