/*
 * Builds the list of AsmaEntry items from a hardcoded name array and numbered string resources,
 * locates and describes the two downloadable recitation tracks, and maps a playback position to an
 * entry number. The constructor resolves the audio directory and builds the entries once.
 * getTimings supplies the start-time table that findSegment scans. isAudioMissing checks the same
 * path that getDownloadFile reports as the local file.
 */
package com.selvario.islamkit.asmaa;

import android.content.Context;

import com.selvario.islamkit.common.logging.AppUtils;
import com.selvario.islamkit.common.pojo.DownloadFile;

import java.io.File;
import java.util.ArrayList;

public class AsmaAudioRepository {
    private Context context = null;

    /**
     * Audio directory resolved once in the constructor; getDownloadFile builds its local path from
     * it.
     */
    private String storageDir;
    private final String audioFile1 = "asma_audio1.mp3";
    private final String audioFile2 = "asma_audio2.mp3";
    /**
     * Filled once by the constructor and returned as-is by getEntries, so all callers share this
     * one list.
     */
    private ArrayList entries = null;

    public AsmaAudioRepository(Context  context){
        this.context = context;
        storageDir = AppUtils.getAudioDirectory(this.context);
        entries = buildEntries();
    }

    private ArrayList buildEntries(){
        // Names and resource keys are read for indices 0 to 98, so names must hold at least this
        // many items, and resources asma_transcript_1 to 99 and asma_translation_1 to 99 must
        // exist.
        int segmentCount = 99;

        ArrayList entryList = new ArrayList(segmentCount);
        String[] names = getNames();

        for (int i =0;i<segmentCount;i++){
            // Resources are looked up by a built name; if one is missing, getIdentifier yields 0
            // and getString throws Resources.NotFoundException, which makes the constructor fail.
            String transcript = context.getResources().getString(context.getResources().getIdentifier("asma_transcript_"+(i+1), "string", context.getPackageName()));
            String translation = context.getResources().getString(context.getResources().getIdentifier("asma_translation_"+(i+1), "string", context.getPackageName()));
            // Entries are numbered from 1, so loop index 0 gives entry 1 with names[0].
            AsmaEntry entry = new AsmaEntry(i+1, names[i], translation, transcript, "", "");
            entryList.add(entry);
        }

        return entryList;
    }

    public boolean isAudioMissing(int trackType){
        // Any value other than 1 selects the second track.
        String fileName = trackType == 1 ? audioFile1 : audioFile2;
        String storageDir = AppUtils.getAudioDirectory(context);
        // This is the same directory/asma/fileName path that getDownloadFile reports as
        // localFilePath, so a finished download makes this return false.
        File file = new File(storageDir + "/asma" , fileName);
        return !file.exists();
    }

    public DownloadFile getDownloadFile(int trackType){
        String fileName = trackType == 1 ? audioFile1 : audioFile2;
        String entityType = "asma";
        // The local path mirrors the remote layout: audio directory, then asma, then the file
        // name.
        String localFilePath = storageDir + "/"+entityType+"/" + fileName;

        return new DownloadFile(
                "http://downloads.example/islamkit/" + entityType + "/" + fileName,
                fileName,
                entityType + "Type",
                entityType,
                localFilePath);
    }

    public ArrayList getEntries() {
        return entries;
    }

    private String[] getNames(){
        return new String[]{
                "الله",
                "الرحمن", "الرحيم", "الملك", "القدوس", "السلام", "المؤمن", "المهيمن", "العزيز", "الجبار", "المتكبر", "الخالق", "البارئ", "المصور",
                "الغفار", "القهار", "الوهاب", "الرزاق", "الفتاح", "العليم", "القابض", "الباسط", "الخافض", "الرافع", "المعز", "المذل", "السميع",
                "البصير", "الحكم", "العدل", "اللطيف", "الخبير", "الحليم", "العظيم", "الغفور", "الشكور", "العلى", "الكبير", "الحفيظ", "المقيت",
                "الحسيب", "الجليل", "الكريم", "الرقيب", "المجيب", "الواسع", "الحكيم", "الودود", "المجيد", "الباعث", "الشهيد", "الحق", "الوكيل",
                "القوى", "المتين", "الولى", "الحميد", "المحصى", "المبدئ", "المعيد", "المحيى", "المميت", "الحي", "القيوم", "الواجد", "الماجد",
                "الواحد", "الصمد", "القادر", "المقتدر", "المقدم", "المؤخر", "الأول", "الأخر", "الظاهر", "الباطن", "الوالي", "المتعال", "البر",
                "التواب", "المنتقم", "العفو", "الرؤوف", "مالك الملك", "ذو الجلال والإكرام", "المقسط", "الجامع", "الغنى", "المغنى", "المانع",
                "الضار", "النافع", "النور", "الهادئ", "البديع", "الباقي", "الوارث", "الرشيد", "الصبور"
        };
    }

    // start times of the segments of the given audio track
    public static double[] getTimings(int type){
        // Any type other than 1 or 2 falls back to the first track's table.
        switch (type){
            case 1:
                return getTimingsType1();
            case 2:
                return getTimingsType2();
            default:
                return getTimingsType1();

        }
    }

    private static double[] getTimingsType1(){
        // Ascending start times for the first track, in the same unit as position in findSegment
        // and beginning at 0; each call returns a new array.
        return new double[]{0,
                11885, 13826, 15700, 16823, 18730, 20603, 21830, 23430, 25370, 27346,
                29725, 31194, 32624, 34123, 35587, 37256, 38960, 40627, 42296, 44169,
                45974, 47608, 49175, 50740, 51933, 53193, 54794, 56326, 57655, 58404,
                60243, 61843, 63274, 64738, 66373, 67905, 69403, 70936, 72434, 74171,
                76010, 77815, 79041, 80812, 82140, 83706, 84864, 86192, 88168, 89359,
                91369, 92561, 94331, 95728, 97533, 98895, 101040, 102096, 103084, 104650,
                105399, 107272, 108158, 109690, 111427, 112993, 114764, 116024, 117761, 119770,
                120962, 122869, 124436, 126990, 128863, 130566, 131315, 132507, 133256, 134857,
                136661, 138228, 140476, 142859, 146946, 148478, 150147, 151407, 152190, 154472,
                155834, 157333, 159103, 160500, 162373, 163939, 165506, 167685, 300000
        };
    }

    private static double[] getTimingsType2(){
        return new double[]{0,3222, 4872, 6306, 7378, 8781, 10181, 11056, 12431, 13812, 16490, 18458, 19705, 21045, 22174, 23851, 25024, 26372, 27642, 29024, 31854, 33490, 34819, 36122, 37455, 38736, 39451, 40774, 42215, 43094, 44177, 45354, 46941, 48101, 49604, 50700, 52042, 53177, 54188, 55226, 56681, 57774, 59156, 60083, 61510, 62736, 64094, 65278, 66160, 67128, 69410, 72323, 73434, 74934, 76122, 77594, 78800, 80274, 81149, 82059, 83642, 84210, 85476, 86135, 88240, 89861, 91003, 92400, 93670, 94726, 96087, 97344, 98840, 99799, 101535, 103097, 104378, 105556, 106837, 107646, 108646, 110066, 111094, 112889, 115003, 119257, 120340, 121595, 122688, 123444, 125198, 127441, 128747, 129826, 130899, 132191, 133274, 134448, 135764, 200000};
    }

    // If a position will be in between segments will return the previous segment
    public static int findSegment(double position, double delay, double[] timings){
        // Scans forward and keeps the last index whose start, shifted earlier by delay, is below
        // position; it stops at the first start not yet reached, so timings must be ascending.
        int segment = 0;
        boolean found = false;

        for (int i = 0; i < timings.length && !found; i++) {

            if(position > (timings[i] - delay)){
                segment = i;
            }else{
                found = true;
            }

        }

        // Returns the kept index plus 1. With type 1 timings and delay 0, position 12000 passes 0
        // and 11885 and stops at 13826, giving 2; position 5000 or 0 gives 1.
        return segment + 1;
    }

}
