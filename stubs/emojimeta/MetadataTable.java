// Stand-in for emojimeta.MetadataTable: androidx.emoji2.text.flatbuffer.MetadataList (a final class); it carries
// the real list, and count hands on to listLength.
package emojimeta;

import androidx.emoji2.text.flatbuffer.MetadataList;

public final class MetadataTable {
    public final MetadataList list;

    public MetadataTable(MetadataList list) {
        this.list = list;
    }

    public int count() { return list.listLength(); }
}
