/*
 * Stand-in for the remote media hosts that the screens load their pictures from, which this
 * machine cannot reach. A Picasso Downloader: /Android/EnglishKids/<Category>/<n>.png answers with
 * the card placeholder (card.png, a blue square), <n>t.png with the thumbnail placeholder
 * (thumbnail.png, a green disc); any other path fails as a missing file would.
 */
package com.tortatra.englishforkids.media;

import android.net.Uri;

import com.squareup.picasso.Downloader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaHost implements Downloader {

    private static final Pattern PICTURE = Pattern.compile("/Android/EnglishKids/[A-Za-z]+/[0-9]+(t?)\\.png");

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        Matcher matcher = PICTURE.matcher(String.valueOf(uri.getPath()));
        if (!matcher.matches()) {
            throw new FileNotFoundException(uri.toString());
        }
        String file = matcher.group(1).isEmpty() ? "card.png" : "thumbnail.png";
        return new Response(MediaHost.class.getResourceAsStream(file), false);
    }

    @Override
    public void shutdown() {
    }
}
