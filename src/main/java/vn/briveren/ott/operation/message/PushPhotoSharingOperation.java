/*
 * Declares an empty class in this package, with no fields or methods.
 */
package vn.briveren.ott.operation.message;

public class PushPhotoSharingOperation {
}
