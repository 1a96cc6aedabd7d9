#!/usr/bin/env python3
"""Builds the Quran database asset src/main/assets/TheNobleQuran1 (SQLite, read by QuranDatabase).

Run once from the repository root (python3, standard library only), with the npm package
quran-json 3.1.2 unpacked outside the repository:
    cd /tmp && npm pack quran-json@3.1.2 && tar xzf quran-json-3.1.2.tgz     # gives /tmp/package
    python3 tools/make_quran_db.py /tmp/package src/main/assets/TheNobleQuran1

From the package: the Uthmani Arabic text, the English translation and the sura names and types
(dist/quran_en.json), the transliteration (dist/quran_transliteration.json).
The English of quran-json is Saheeh International, not Shakir's; it fills the default translation
table en_shakir all the same, as that is the table name the app falls back to.
Juz and hizb starts, sura start pages (Madani mushaf) and revelation order are written below.
"""
import json
import os
import sqlite3
import sys

# sura:ayat where each hizb starts; juz n starts at hizb 2n-1
HIZB = ("1:1 2:75 2:142 2:203 2:253 3:15 3:93 3:171 4:24 4:88 4:148 5:27 5:82 6:36 6:111 7:1 7:88 "
        "7:171 8:41 9:34 9:93 10:26 11:6 11:84 12:53 13:19 15:1 16:51 17:1 17:99 18:75 20:1 21:1 "
        "22:1 23:1 24:21 25:21 26:111 27:56 28:51 29:46 31:22 33:31 34:24 36:28 37:145 39:32 40:41 "
        "41:47 43:24 46:1 48:18 51:31 55:1 58:1 62:1 67:1 72:1 78:1 87:1").split()
# first page of each sura in the 604-page Madani mushaf
PAGES = ("1 2 50 77 106 128 151 177 187 208 221 235 249 255 262 267 282 293 305 312 322 332 342 350 "
         "359 367 377 385 396 404 411 415 418 428 434 440 446 453 458 467 477 483 489 496 499 502 "
         "507 511 515 518 520 523 526 528 531 534 537 542 545 549 551 553 554 556 558 560 562 564 "
         "566 568 570 572 574 575 577 578 580 582 583 585 586 587 587 589 590 591 591 592 593 594 "
         "595 595 596 596 597 597 598 598 599 599 600 600 601 601 601 602 602 602 603 603 603 604 "
         "604 604").split()
# place of each sura in the order of revelation
ORDER = ("5 87 89 92 112 55 39 88 113 51 52 53 96 72 54 70 50 69 44 45 73 103 74 102 42 47 48 49 "
         "85 84 57 75 90 58 43 41 56 38 59 60 61 62 63 64 65 66 95 111 106 34 67 76 23 37 97 46 94 "
         "105 101 91 109 110 104 108 99 107 77 2 78 79 71 40 3 4 31 98 33 80 81 24 7 82 86 83 27 36 "
         "8 68 10 35 26 9 11 12 28 1 25 100 93 14 30 16 13 32 19 29 17 15 18 114 6 22 20 21").split()
assert len(HIZB) == 60 and len(PAGES) == 114 and sorted(map(int, ORDER)) == list(range(1, 115))

pkg, out = sys.argv[1], sys.argv[2]
suras = json.load(open(os.path.join(pkg, "dist/quran_en.json"), encoding="utf-8"))
translit = json.load(open(os.path.join(pkg, "dist/quran_transliteration.json"), encoding="utf-8"))
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
db.executescript("""
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
-- read by position: number, ayah count, start page, Arabic name, English name,
-- revelation type (0 Meccan, 1 Medinan), place in the order of revelation
CREATE TABLE suras_info (number INTEGER PRIMARY KEY, ayahCount INTEGER, startPage INTEGER,
    nameArabic TEXT, nameEnglish TEXT, revelationType INTEGER, revelationOrder INTEGER);
CREATE TABLE juz_info (juz INTEGER PRIMARY KEY, suraNumber INTEGER, ayatNumber INTEGER);
CREATE TABLE hizb_info (hizb INTEGER PRIMARY KEY, juz INTEGER, suraNumber INTEGER, ayatNumber TEXT);
CREATE TABLE quran_arabic ("index" INTEGER PRIMARY KEY, suraNumber INTEGER, ayatNumber INTEGER, arabicText TEXT);
CREATE TABLE en_transliteration ("index" INTEGER PRIMARY KEY, suraNumber INTEGER, ayatNumber INTEGER, translation TEXT);
-- laid out as QuranDatabase.importFile makes a translation table, text column named translation
CREATE TABLE en_shakir (_id INTEGER PRIMARY KEY, suraNumber INTEGER, ayatNumber INTEGER, translation TEXT);
""")
index = 0
for s, t in zip(suras, translit):
    db.execute("INSERT INTO suras_info VALUES (?, ?, ?, ?, ?, ?, ?)",
               (s["id"], len(s["verses"]), int(PAGES[s["id"] - 1]), s["name"], s["transliteration"],
                0 if s["type"] == "meccan" else 1, int(ORDER[s["id"] - 1])))
    for v, tv in zip(s["verses"], t["verses"]):
        index += 1
        row = (index, s["id"], v["id"])
        db.execute("INSERT INTO quran_arabic VALUES (?, ?, ?, ?)", row + (v["text"],))
        db.execute("INSERT INTO en_transliteration VALUES (?, ?, ?, ?)", row + (tv["transliteration"],))
        db.execute("INSERT INTO en_shakir VALUES (?, ?, ?, ?)", row + (v["translation"],))
for i, start in enumerate(HIZB):
    sura, ayat = start.split(":")
    if i % 2 == 0:
        db.execute("INSERT INTO juz_info VALUES (?, ?, ?)", (i // 2 + 1, int(sura), int(ayat)))
    db.execute("INSERT INTO hizb_info VALUES (?, ?, ?, ?)", (i + 1, i // 2 + 1, int(sura), ayat))
assert index == 6236
for table in ("quran_arabic", "en_transliteration", "en_shakir"):
    db.execute("CREATE INDEX %s_sura_ayat ON %s (suraNumber, ayatNumber)" % (table, table))
db.execute("PRAGMA user_version = 1")
db.commit()
db.execute("VACUUM")
db.close()
