package man.tattoo.sticker.hairstyle.photo.editor.manwomantattoo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * My creations: one row of thumbnail and name per file of the creations folder.
 */
public class Lopatrsdaioy1 extends Activity {

    /**
     * The key of the encoded addresses is not in this source. An empty value is no key, so
     * Lopatrsdaios1.decryptString returns its input.
     */
    public static String secretKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aciopaetry);

        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.storepath_name)).listFiles();
        ArrayList<StringPair> creations = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                creations.add(new StringPair(file.getName(), file.getPath()));
            }
        }
        ((ListView) findViewById(R.id.Mycreatlists)).setAdapter(new ImageListAdapter(this, R.layout.aciopaetrr, creations));
    }
}
