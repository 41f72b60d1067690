/*
 * Builds two emoticon tables from string-array resources and keeps them in the service: text
 * smileys, keyed by their text, and emoji codes paired by index with file names, each resolved to
 * a drawable id and indexed in a map, a list and a radix tree for prefix lookup. Both builders are
 * synchronized and guarded by a null check, so the first caller builds a table and later calls
 * return it unchanged. initialize warms the emoji table on a background thread; a getter called
 * before that finishes waits on the instance lock, or builds the table itself.
 */
package vn.briveren.ott.component;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.core.Service2;

import com.google.common.base.Splitter;

import ds.tree.RadixTreeImpl;

import vn.briveren.ott.R;
import vn.briveren.ott.model.others.EmoticonText;

public class EmoticonManager extends Service2 {
    public Resources mResources;
    public Context   context;
    public RadixTreeImpl<EmoticonText> simpleEmojiRadixTree = null;
    public HashMap<String, EmoticonText> mapEmojiCode         = null;
    public HashMap<String, EmoticonText> mapTextCode         = null;
    public ArrayList<EmoticonText> simpleEmoji         = null;

    public ArrayList<EmoticonText> simpleText         = null;

    public EmoticonManager(Context context) {
        this.mResources = context.getResources();
        this.context = context;
    }

    public static EmoticonManager getInstance() {
        return getInstance(EmoticonManager.class);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void initialize() {
        initSmileEmojiAsyn();
    }

    /**
     * Each smiley string serves as both the code and the text; a duplicate string overwrites its
     * map entry while the list keeps both copies.
     */
    private synchronized void initSmileText() {
        if (mapTextCode == null) {
            mapTextCode = new HashMap<String, EmoticonText>();
            simpleText = new ArrayList<EmoticonText>();

            EmoticonText smileyEmoticon;

            String[] smileys = mResources.getStringArray(R.array.simple_smiley_texts);
            for (String smiley : smileys) {
                smileyEmoticon = new EmoticonText();
                smileyEmoticon.setEmojiCode(smiley);
                smileyEmoticon.setSimpleText(smiley);

                mapTextCode.put(smiley, smileyEmoticon);
                simpleText.add(smileyEmoticon);
            }
        }
    }

    private synchronized void initSmileEmoji() {
        if (simpleEmojiRadixTree == null) {
            simpleEmojiRadixTree = new RadixTreeImpl<>();
            mapEmojiCode = new HashMap<String, EmoticonText>();
            simpleEmoji = new ArrayList<EmoticonText>();

            EmoticonText emojiEmoticon;

            String[] emojis = mResources.getStringArray(R.array.simple_emoji_code);
            String[] filenames = mResources.getStringArray(R.array.simple_emoji_filename);

            // Codes and file names are paired by position and the longer array's extra entries are
            // dropped; for example ten codes and eight file names give eight emoticons.
            int arraySize = Math.min(emojis.length, filenames.length);

            for (int i = 0; i < arraySize; i++) {
                emojiEmoticon = new EmoticonText();
                emojiEmoticon.setEmojiCode(emojis[i]);
                emojiEmoticon.setEmojiFileName(filenames[i]);
                // the drawable name is the part of the file name before the first "."
                Splitter splitter = Splitter.on(".");
                String filename = filenames[i];
                if (filename == null) {
                    throw new NullPointerException();
                }
                // For a name such as "smile.png" the first part is "smile"; getIdentifier returns
                // 0 when no drawable has that name, and the emoticon keeps 0 as its resource id.
                Iterator iterator = splitter.split(filename).iterator();
                List parts = new ArrayList<>();
                while (iterator.hasNext()) {
                    parts.add(iterator.next());
                }
                emojiEmoticon.setResourceId(mResources.getIdentifier((String) Collections.unmodifiableList(parts).get(0), "drawable", context.getPackageName()));


                // A code that repeats overwrites the earlier map and tree entry, while the list
                // keeps every emoticon in array order.
                mapEmojiCode.put(emojiEmoticon.getEmojiCode(), emojiEmoticon);
                simpleEmojiRadixTree.insert(emojiEmoticon.getEmojiCode(), emojiEmoticon);
                simpleEmoji.add(emojiEmoticon);
            }
        }
    }

    public HashMap<String, EmoticonText> getMapEmojiCode() {
        initSmileEmoji();
        return mapEmojiCode;
    }

    public ArrayList<EmoticonText> getSimpleEmoji() {
        initSmileEmoji();
        return simpleEmoji;
    }

    public RadixTreeImpl<EmoticonText> getSimpleEmojiRadixTree() {
        initSmileEmoji();
        return simpleEmojiRadixTree;
    }

    public ArrayList<EmoticonText> getSimpleText() {
        initSmileText();
        return simpleText;
    }

    /**
     * Runs the emoji build on AsyncTask's shared serial executor; the method's own lock covers
     * only the scheduling, while the lock on initSmileEmoji is what makes getters wait for a build
     * in progress.
     */
    public synchronized void initSmileEmojiAsyn() {
        AsyncTask.execute(() -> {
            initSmileEmoji();
        });
    }
}
