// Stand-in for androidx.emoji2.text.c0: androidx.emoji2.text.EmojiMetadata (its constructor is package-private,
// so this stand-in sits in emoji2's package). c = getId, b = getCodepointsLength. Its one builder is
// ActionModeCallbackWrapper kind 4, emoji2's MetadataRepo inlined, which passes itself as the repo; nothing
// builds that kind (emoji2 builds its own MetadataRepo).
package androidx.emoji2.text;

public class c0 extends EmojiMetadata {
    public c0(Object metadataRepo, int index) { super((MetadataRepo) metadataRepo, index); }

    public int c() { return getId(); }

    public int b() { return getCodepointsLength(); }
}
