/*
 * Marker type with no members, which is the element type of Result lists and IResponse callbacks.
 */
package uat.honeywell.com.sdk.net.bean;

public interface IData {

}
