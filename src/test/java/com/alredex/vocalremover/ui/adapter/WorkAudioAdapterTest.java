/*
 * Checks that the work audio adapter sends a whole-row click and clicks on two registered child
 * views to the listeners set on it, each with the row's adapter position. A real RecyclerView in a
 * bare Activity is given two models backed by temporary files, then measured and laid out so view
 * holders exist. Three clicks are made in a fixed order, and the labels they record are compared
 * at the end.
 */
package com.alredex.vocalremover.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alredex.vocalremover.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.AudioFileModel;

@RunWith(RobolectricTestRunner.class)
public class WorkAudioAdapterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void rowClickAndRegisteredChildClickReachTheirListenersWithThePosition() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WorkAudioAdapter adapter = new WorkAudioAdapter(R.layout.item_work_audio);
        adapter.setCheckedPaths(new ArrayList<>());
        List<String> clicks = new ArrayList<>();
        adapter.setOnItemClickListener((a, view, position) -> clicks.add("row " + position));
        // The child with id Y is recorded as "play" and any other child id as "more", so the list
        // shows which view fired and for which row.
        adapter.setOnItemChildClickListener((a, view, position) ->
                clicks.add((view.getId() == R.id.Y ? "play " : "more ") + position));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setList(Arrays.asList(work("a"), work("b")));
        // RecyclerView creates no view holders until it is measured and laid out, so without these
        // two calls findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // The clicks are row 1, child Y of row 0, then child w0 of row 1, giving "row 1", "play
        // 0", "more 1" in that order.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Y).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.w0).performClick();

        assertEquals(Arrays.asList("row 1", "play 0", "more 1"), clicks);
    }

    /**
     * Each model points at a real empty file in the temporary folder; for example, name "a" gives
     * a.mp3 there.
     */
    private AudioFileModel work(String name) throws Exception {
        AudioFileModel model = new AudioFileModel();
        model.name = name;
        model.path = tmp.newFile(name + ".mp3").getPath();
        return model;
    }
}
