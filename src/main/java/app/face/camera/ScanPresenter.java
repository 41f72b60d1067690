package app.face.camera;

/** Type of BaseEkycActivity.scanPresenter; nothing in the tree uses it further. */
public class ScanPresenter {
}
