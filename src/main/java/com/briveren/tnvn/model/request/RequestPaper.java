/*
 * Declares an empty request class with no fields or methods.
 */
package com.briveren.tnvn.model.request;

public class RequestPaper {
}
