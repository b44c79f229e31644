/*
 * Writes and reads a map from parcelable keys to lists of parcelable values, for which Parcel has
 * no direct call. The layout is the entry count, then for each entry the key, the list size and
 * the values as an array. readParcelableMap must read in exactly this order, with the same key and
 * value classes.
 */
package de.belsatia.meinbudget.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides missing functionality for maps.
 *
 */
public class ParcelTool {
	public static <K extends Parcelable, V extends Parcelable> void writeParcelableMap(Parcel dest, int flags, Map<K, List<V>> map) {
		dest.writeInt(map.size());
		for (Map.Entry<K, List<V>> entry : map.entrySet()) {
			dest.writeParcelable(entry.getKey(), flags);
			dest.writeInt(entry.getValue().size());
			dest.writeParcelableArray(entry.getValue().toArray(new Parcelable[0]), flags);
		}
	}

	@SuppressWarnings("unchecked")
	public static <K extends Parcelable, V extends Parcelable> Map<K, List<V>> readParcelableMap(Parcel src, Class<K> kls, Class<V> vls) {
		int size = src.readInt();
		Map<K, List<V>> map = new HashMap<K, List<V>>(size);
		for (int i = 0; i < size; i++) {
			K key = kls.cast(src.readParcelable(kls.getClassLoader()));
			// skip the list size, the array carries its own length
			src.readInt();
			V[] values;
			values = (V[]) src.readParcelableArray(vls.getClassLoader());
			// Copying into an ArrayList gives the caller a resizable list instead of the
			// fixed-size Arrays.asList view.
			map.put(key, new ArrayList<V>(Arrays.asList(values)));
		}
		return map;
	}
}
