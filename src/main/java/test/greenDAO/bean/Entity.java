/*
 * Holds an id, a title, an integer type code and a nullable history flag in public fields, with
 * plain getters and setters and three constructors.
 */
package test.greenDAO.bean;

public
class Entity {
    public Long id;
    public String title;
    public Integer type;
    /**
     * Boxed, so it has three states: true, false and null (never set).
     */
    public Boolean is_history;

    public Long getId() {
        return this.id;
    }

    public Boolean getIs_history() {
        return this.is_history;
    }

    public String getTitle() {
        return this.title;
    }

    public Integer getType() {
        return this.type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs_history(Boolean is_history) {
        this.is_history = is_history;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Entity() {
    }

    public Entity(Long id) {
        this.id = id;
    }

    /**
     * Each argument is stored unchanged. Nulls are allowed, and any field not given stays null.
     */
    public Entity(Long id, String title, Integer type, Boolean is_history) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.is_history = is_history;
    }
}
