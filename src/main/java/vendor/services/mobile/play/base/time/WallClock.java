package vendor.services.mobile.play.base.time;

/** The system wall clock. */
public class WallClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
