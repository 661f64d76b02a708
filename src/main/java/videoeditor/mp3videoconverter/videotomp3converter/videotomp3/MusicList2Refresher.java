/*
 * Runnable that redraws the song list of the activity owned by a LoadSongsTask by notifying its
 * adapter that the data changed.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

public class MusicList2Refresher implements Runnable {

    public final MusicListActivity2.LoadSongsTask owner;

    public MusicList2Refresher(MusicListActivity2.LoadSongsTask owner) { this.owner = owner; }

    @Override
    public void run()  {
        owner.activity.songAdapter.notifyDataSetChanged();
    }

}
