package app.util2;

/**
 * The wallet's static helpers under the name the bill and booking screens use (AppUtils): the same
 * helpers as WalletUtils (signing, device info, carrier, network, keyboard ...).
 */
public class AppUtils extends WalletUtils {
}
