/*
 * Declares an empty public class with no declared fields or methods.
 */
package third_login.model;

public class PlaceholderModel {

}
