package app.face.camera;

/** Type of BaseEkycActivity.imageProcessor; nothing in the tree uses it further. */
public class ImageProcessor {
}
