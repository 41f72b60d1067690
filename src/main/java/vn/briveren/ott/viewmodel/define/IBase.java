/*
 * Declares an empty marker interface that view-model contracts extend.
 */
package vn.briveren.ott.viewmodel.define;

public interface IBase {

}
