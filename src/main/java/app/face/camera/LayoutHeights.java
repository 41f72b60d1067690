package app.face.camera;

/**
 * Heights in pixels of the three bands of the portrait screen (above, beside and below the camera
 * preview), measured by Face3DCaptureFragment and applied by PortraitOvalFragment.
 */
public class LayoutHeights {
    public int topHeight;
    public int middleHeight;
    public int bottomHeight;

    public LayoutHeights(int topHeight, int middleHeight, int bottomHeight) {
        this.topHeight = topHeight;
        this.middleHeight = middleHeight;
        this.bottomHeight = bottomHeight;
    }
}
