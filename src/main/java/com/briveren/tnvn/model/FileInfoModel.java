package com.briveren.tnvn.model;

import java.io.Serializable;

/**
 * The "fileInfo" object of an event. No screen reads its fields; it is kept Serializable because
 * EventModel is passed whole between screens.
 */
public class FileInfoModel implements Serializable {
}
