package vn.briveren.ott.model.sticker;

/**
 * A sticker pack, as the sticker panel holds it.
 */
public class StickerPack {
}
