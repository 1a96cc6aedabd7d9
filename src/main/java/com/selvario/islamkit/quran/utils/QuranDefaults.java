/*
 * Builds the app's built-in default data: the translation catalogue with source URLs, the reciters
 * keyed by id with audio base URLs, a version number for the translation list, and sample
 * bookmarks and playlists whose titles come from string resources. Every method is static, and
 * each list or map method builds a new collection on every call, so callers can modify what they
 * get without affecting another caller's copy.
 */
package com.selvario.islamkit.quran.utils;

import android.content.Context;
import android.graphics.Color;

import com.selvario.islamkit.R;
import com.selvario.islamkit.quran.pojo.Ayat;
import com.selvario.islamkit.quran.pojo.Bookmark;
import com.selvario.islamkit.quran.pojo.ListPlaylist;
import com.selvario.islamkit.quran.pojo.Playlist;
import com.selvario.islamkit.quran.pojo.PlaylistItem;
import com.selvario.islamkit.quran.pojo.Reciter;
import com.selvario.islamkit.quran.pojo.Translation;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class QuranDefaults {

    public static ArrayList getTranslations()
	{
		// Capacity 5 is only an initial size; the list grows to hold all 24 entries, kept in
		// insertion order, which is the order callers see.
		ArrayList<Translation> list = new ArrayList<Translation>(5);
		// Each entry pairs a display name with a source URL; the first twenty build the URL by
		// appending a file code to the shared translation.php?file= prefix.
		list.add(new Translation("تفسير الجلالين", "http://translations.example/islamkit/trans/translation.php?file="+"ar.jalalayn"));
		list.add(new Translation("\u062a\u0641\u0633\u064a\u0631 \u0627\u0644\u0645\u06cc\u0633\u0631", "http://translations.example/islamkit/trans/translation.php?file="+"ar.muyassar"));

		list.add(new Translation("Pickthall","http://translations.example/islamkit/trans/translation.php?file="+"en.pickthall"));
		list.add(new Translation("Shakir","http://translations.example/islamkit/trans/translation.php?file="+"en.shakir"));
		list.add(new Translation("Ahmed Raza","http://translations.example/islamkit/trans/translation.php?file="+"en.ahmedraza"));
		list.add(new Translation("Wahiduddin","http://translations.example/islamkit/trans/translation.php?file="+"en.wahiduddin"));
		list.add(new Translation("Yusuf Ali","http://translations.example/islamkit/trans/translation.php?file="+"en.yusufali"));
		list.add(new Translation("Hamidullah","http://translations.example/islamkit/trans/translation.php?file="+"fr.hamidullah"));
		list.add(new Translation("Abu Rida","http://translations.example/islamkit/trans/translation.php?file="+"de.aburida"));
		list.add(new Translation("Keyzer","http://translations.example/islamkit/trans/translation.php?file="+"nl.keyzer"));
		list.add(new Translation("Kementerian Agama","http://translations.example/islamkit/trans/translation.php?file="+"id.indonesian"));
		list.add(new Translation("Крачковский","http://translations.example/islamkit/trans/translation.php?file="+"ru.krachkovsky"));
		list.add(new Translation("Саблуков","http://translations.example/islamkit/trans/translation.php?file="+"ru.sablukov"));
		list.add(new Translation("احمد رضا خان","http://translations.example/islamkit/trans/translation.php?file="+"ur.kanzuliman"));
		list.add(new Translation("Cortes","http://translations.example/islamkit/trans/translation.php?file="+"es.cortes"));
		list.add(new Translation("\u0627\u0644\u0647\u06cc \u0642\u0645\u0634\u0647\u200c\u0627\u06cc","http://translations.example/islamkit/trans/translation.php?file="+"fa.ghomshei"));
		list.add(new Translation("Basmeih","http://translations.example/islamkit/trans/translation.php?file="+"ms.basmeih"));
		list.add(new Translation("Efendi Nahi","http://translations.example/islamkit/trans/translation.php?file="+"sq.nahi"));
		list.add(new Translation("Süleyman Ateş","http://translations.example/islamkit/trans/translation.php?file="+"tr.ates"));
		list.add(new Translation("\u092b\u093c\u093e\u0930\u0942\u0915\u093c \u0916\u093c\u093e\u0928 - \u0905\u0939\u092e\u0926","http://translations.example/islamkit/trans/translation.php?file="+"hi.farooq"));
		// From here on, the URLs point directly at tanzil.net paths instead of using the shared
		// prefix.
		list.add(new Translation("\u0410\u043b\u044c-\u041c\u0443\u043d\u0442\u0430\u0445\u0430\u0431","http://tanzil.net/trans/ru.muntahab"));
		list.add(new Translation("El-Hayek","http://tanzil.net/trans/pt.elhayek"));
		list.add(new Translation("Korkut","http://tanzil.net/trans/bs.korkut"));
		list.add(new Translation("\u0d05\u0d2c\u0d4d\u0d26\u0d41\u0d32\u0d4d\u200d \u0d39\u0d2e\u0d40\u0d26\u0d4d & \u0d2a\u0d31\u0d2a\u0d4d\u0d2a\u0d42\u0d30\u0d4d","http://tanzil.net/trans/ml.abdulhameed"));

		return list;
	}

    /**
     * The raw LinkedHashMap keeps insertion order, so iteration runs from key 0 to 11; each key
     * equals the id passed as the Reciter's first argument, so the map key and the stored id
     * agree.
     */
    public static LinkedHashMap getReciters(){

        LinkedHashMap list = new LinkedHashMap();
        // Each base URL ends in a slash, so a path appended to it needs no separator.
        list.put(new Integer(0), new Reciter(0,"Mishary Alafasy", "http://www.everyayah.com/data/Alafasy_64kbps/"));
		list.put(new Integer(1), new Reciter(1, "Al-Ghamidi", "http://www.everyayah.com/data/Ghamadi_40kbps/"));
		list.put(new Integer(2), new Reciter(2, "Minshawy","http://www.everyayah.com/data/Minshawy_Murattal_128kbps/"));
		list.put(new Integer(3), new Reciter(3, "As-Sudais","http://www.everyayah.com/data/Abdurrahmaan_As-Sudais_64kbps/"));
		list.put(new Integer(4), new Reciter(4, "As-Shuraym","http://www.everyayah.com/data/Saood_ash-Shuraym_64kbps/"));
		list.put(new Integer(5), new Reciter(5, "Abdul Basit","http://www.everyayah.com/data/Abdul_Basit_Murattal_64kbps/"));
		list.put(new Integer(6), new Reciter(6, "Al-Dosary (warsh)","http://www.everyayah.com/data/warsh/warsh_ibrahim_aldosary_128kbps/"));
		list.put(new Integer(7), new Reciter(7, "Al-Muaiqly","http://www.everyayah.com/data/Maher_AlMuaiqly_64kbps/"));
		list.put(new Integer(8), new Reciter(8, "Al-Tunaiji","http://www.everyayah.com/data/khalefa_al_tunaiji_64kbps/"));
		list.put(new Integer(9), new Reciter(9, "Husary","http://www.everyayah.com/data/Husary_64kbps/"));
		list.put(new Integer(10), new Reciter(10, "Hudhaify","http://www.everyayah.com/data/Hudhaify_32kbps/"));
		list.put(new Integer(11), new Reciter(11, "Sahl Yassin","http://www.everyayah.com/data/Sahl_Yassin_128kbps/"));
		return list;
	}


	public static float getTranslationListVersion()
	{
		// Returns a constant; this method does not derive it from the list in getTranslations, so
		// it changes only when it is edited here.
		return 1.1f;
	}

	public static ArrayList getSampleBookmarks(Context context) {
		// Two entries: 2:255 with a title taken from the string resources, and 17:110 built
		// through the constructor that takes no title.
		ArrayList<Bookmark> list = new ArrayList<Bookmark>(5);
		list.add(new Bookmark(2, 255, context.getString(R.string.ayat_al_kursi)));
		list.add(new Bookmark(17, 110));
		return list;
	}

	public static ListPlaylist getSamplePlaylists(Context context) {

		// The range runs from Ayat(112,1) to Ayat(114,6), so it spans three suras; the third
		// argument is 3 here and 1 in the other two samples.
		PlaylistItem muawwidhatayn = new PlaylistItem(new Ayat(112,1), new Ayat(114,6), 3);
		Playlist item1 = new Playlist(muawwidhatayn);
		item1.setTitle(context.getString(R.string.al_muawwidhatayn));
		// Color.parseColor throws IllegalArgumentException on a malformed string, so these
		// literals must stay valid #RRGGBB hex.
		item1.setColor(Color.parseColor("#E0F8E6"));
		// The timestamp is taken at call time, so each call yields new creation dates, and the
		// three playlists may differ by a few milliseconds.
		item1.setDateCreated(System.currentTimeMillis());

		// Start and end are the same ayat, so this playlist covers a single verse.
		PlaylistItem ayatAlKursi = new PlaylistItem(new Ayat(2, 255), new Ayat(2, 255), 1);
		Playlist item2 = new Playlist(ayatAlKursi);
		item2.setTitle(context.getString(R.string.ayat_al_kursi));
		item2.setColor(Color.parseColor("#F5F6CE"));
		item2.setDateCreated(System.currentTimeMillis());

		PlaylistItem fatiha = new PlaylistItem(new Ayat(1, 1), new Ayat(1, 7), 1);
		Playlist item3 = new Playlist(fatiha);
		item3.setTitle(context.getString(R.string.al_fatiha));
		item3.setColor(Color.parseColor("#EFF2FB"));
		item3.setDateCreated(System.currentTimeMillis());

		// The playlists are passed in the order muawwidhatayn, ayat al kursi, fatiha.
		return new ListPlaylist(item1, item2, item3);
	}

}
