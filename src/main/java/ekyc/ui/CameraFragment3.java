package ekyc.ui;

/** Camera preview fragment of the document and portrait screens (the Camera preview of CameraFragment2). */
public class CameraFragment3 extends CameraFragment2 {
}
