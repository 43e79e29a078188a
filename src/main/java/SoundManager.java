/*
 * Plays the game's sound effects and music through MMAPI players held in static fields, picking
 * one by an integer id. The constructor records the class used for resource lookup and the
 * listener instance, and builds three reusable tone players, while MIDI players are built on
 * demand. playSound filters a request against currentSoundId by priority, switchSound stops the
 * current sound and starts the new one, and playerUpdate, called by the players, resets
 * currentSoundId and closes and drops finished MIDI players. Only one sound id is tracked at a
 * time.
 */
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.ToneControl;

public final class SoundManager implements PlayerListener
{
  /**
   * Cached MIDI players, null until first use and null again once playerUpdate sees them end or
   * stop.
   */
  private static Player levelStartPlayer;
  private static Player dancePlayer;
  private static Player edancePlayer;
  private static Player toneCPlayer;
  private static Player scufflePlayer;
  private static Player selfRemovalPlayer;
  private static Player coinPlayer;
  private static Player pickupPlayer;
  private static Player wroundPlayer;
  /**
   * Tone players are built in the constructor and are never nulled or closed by playerUpdate; ids
   * 1 and 26 both start toneAPlayer, 2 and 27 toneCPlayer, and 3 toneBPlayer.
   */
  private static Player toneBPlayer;
  private static Player toneAPlayer;
  /**
   * Holds the theme music or a jackpot result sound, whichever was started last; playerUpdate
   * nulls it when that player ends or stops.
   */
  private static Player jackpotPlayer;

  /**
   * Both are set by the constructor and used by the static play methods, so an instance must be
   * built before any of them runs; with ownerClass null the resource lookup throws an exception
   * that the surrounding catches do not handle.
   */
  private static Class ownerClass;
  private static SoundManager instance;

  /**
   * Id of the sound last started, or 0 when none is tracked; an END_OF_MEDIA, STOPPED or ERROR
   * event from any player resets it to 0, the theme music player included, though that player
   * never sets it.
   */
  public static int currentSoundId;

  public SoundManager()
  {
    ownerClass = getClass();
    instance = this;

    // A version header, a tempo and one note-duration pair, then a volume event; toneB's sequence
    // has the same shape with another note, and toneC's has two note-duration pairs.
    byte[] sequence = { ToneControl.VERSION, 1, ToneControl.TEMPO, 127, 74, 1, ToneControl.SET_VOLUME, 100 };
    try
    {
      toneAPlayer = Manager.createPlayer(Manager.TONE_DEVICE_LOCATOR);
      toneAPlayer.addPlayerListener(instance);
      // The player is realized before getControl because ToneControl is only available from a
      // realized player; if any step fails, the field stays null or unsequenced and later starts
      // fail inside their own catches.
      toneAPlayer.realize();
      ((ToneControl) toneAPlayer.getControl("ToneControl")).setSequence(sequence);
    } catch (IOException e) {
    } catch (MediaException e) {
    }
    sequence = new byte[] { ToneControl.VERSION, 1, ToneControl.TEMPO, 127, 69, 1, ToneControl.SET_VOLUME, 100 };
    try
    {
      toneBPlayer = Manager.createPlayer(Manager.TONE_DEVICE_LOCATOR);
      toneBPlayer.addPlayerListener(instance);
      toneBPlayer.realize();
      ((ToneControl) toneBPlayer.getControl("ToneControl")).setSequence(sequence);
    } catch (IOException e) {
    } catch (MediaException e) {
    }
    sequence = new byte[] { ToneControl.VERSION, 1, ToneControl.TEMPO, 127, 71, 1, 67, 1, ToneControl.SET_VOLUME, 100 };
    try
    {
      toneCPlayer = Manager.createPlayer(Manager.TONE_DEVICE_LOCATOR);
      toneCPlayer.addPlayerListener(instance);
      toneCPlayer.realize();
      ((ToneControl) toneCPlayer.getControl("ToneControl")).setSequence(sequence);
    } catch (IOException e) {
    } catch (MediaException e) {
    }
  }

  /**
   * The theme music shares jackpotPlayer with sounds 8 and 9. Playing any of them closes and
   * replaces the player the field holds, and stopMusic then stops whichever player that is.
   */
  public static void playThemeMusic()
  {
    try
    {
      if (jackpotPlayer != null)
        jackpotPlayer.close();
      jackpotPlayer = Manager.createPlayer(ownerClass.getResourceAsStream("/sound/theme.mid"), "audio/midi");
      jackpotPlayer.addPlayerListener(instance);
    } catch (MediaException e) {
    }
    catch (IOException e)
    {
    }
    try
    {
      // Starting the music leaves currentSoundId untouched, so playSound's priority checks take no
      // account of it.
      jackpotPlayer.start();
    } catch (Exception e) {
    }
  }

  public static void stopMusic()
  {
    try
    {
      // Stopping a started player raises a STOPPED event, on which playerUpdate closes it, nulls
      // jackpotPlayer and resets currentSoundId; a null field throws here and is swallowed.
      jackpotPlayer.stop();
    } catch (Exception e) {
    }
    System.gc();
  }

  public static void playSound(int soundId)
  {
    // The first two tests reduce to currentSoundId <= 3 and the last passes anything above 10, so
    // only a current id from 4 to 10 can block: 4 or 5 replace 4 or 5, 6 or 7 replace 4 to 7, 8 or
    // 9 replace 4 to 9, 10 replaces 4 to 10, and every other id is dropped. Example: with current
    // 6, a request for 4 is dropped and a request for 8 plays.
    if ((currentSoundId == 0) || (currentSoundId <= 3) || (((soundId == 4) || (soundId == 5)) && (currentSoundId <= 5)) || (((soundId == 6) || (soundId == 7)) && (currentSoundId <= 7)) || (((soundId == 8) || (soundId == 9)) && (currentSoundId <= 9)) || ((soundId == 10) && (currentSoundId <= 10)) || (currentSoundId > 10))
      switchSound(soundId);
  }

  /**
   * Synchronized on the class so concurrent callers do not interleave the stop, create, start and
   * record steps.
   */
  private static synchronized void switchSound(int soundId)
  {
    // While id 12 is current, every request is ignored even though playSound passes it through;
    // this ends only when a player event resets currentSoundId to 0.
    if (currentSoundId == 12) {
      return;
    }

    // Repeating the current id skips the stop, and the branch below still runs.
    if (currentSoundId != soundId) {
      stopSound(currentSoundId);
    }

    // MIDI players are created on first use and cached. The end or stop event closes and nulls the
    // cached player, so the next request builds a new one.
    if (soundId == 13) {
      if (levelStartPlayer == null) {
        try {
          levelStartPlayer = Manager.createPlayer(ownerClass.getResourceAsStream("/sound/start_lvl.mid"), "audio/midi");
          levelStartPlayer.addPlayerListener(instance);
          levelStartPlayer.realize();
        } catch (MediaException e) {
        } catch (IOException e) {
        }
      }
      try {
        // Only this MIDI player is realized ahead of start; for the others, start itself realizes
        // and prefetches.
        levelStartPlayer.start();
      } catch (Exception e) {
      }
    }
    else if (soundId == 11) {
      if (dancePlayer == null) {
        try {
          dancePlayer = Manager.createPlayer(ownerClass.getResourceAsStream("/sound/dance.mid"), "audio/midi");
          dancePlayer.addPlayerListener(instance);
        } catch (MediaException e) {
        } catch (IOException e) {
        }
      }
      try {
        dancePlayer.start();
      } catch (Exception e) {
      }
    }
    else if (soundId == 26) {
      try {
        toneAPlayer.start();
      } catch (Exception e) {
      }
    }
    else if (soundId == 27) {
      try {
        toneCPlayer.start();
      } catch (Exception e) {
      }
    }
    else if (soundId == 8) {
      // Ids 8 and 9 always build a new player into jackpotPlayer, closing the one it held.
      try {
        if (jackpotPlayer != null)
          jackpotPlayer.close();
        jackpotPlayer = Manager.createPlayer(ownerClass.getResourceAsStream("/sound/jackpot_win.mid"), "audio/midi");
        jackpotPlayer.addPlayerListener(instance);
      } catch (MediaException e) {
      } catch (IOException e) {
      }
      try {
        jackpotPlayer.start();
      } catch (Exception e) {
        soundId = 0;
      }
    }
    else if (soundId == 9) {
      try {
        if (jackpotPlayer != null)
          jackpotPlayer.close();
        jackpotPlayer = Manager.createPlayer(ownerClass.getResourceAsStream("/sound/jackpot_lose.mid"), "audio/midi");
        jackpotPlayer.addPlayerListener(instance);
      } catch (MediaException e) {
      } catch (IOException e) {
      }
      try {
        jackpotPlayer.start();
      } catch (Exception e) {
        soundId = 0;
      }
    }
    else if (soundId == 2) {
      try {
        toneCPlayer.start();
      } catch (Exception e) {
      }
    }
    else if (soundId == 6) {
      if (scufflePlayer == null) {
        try {
          scufflePlayer = Manager.createPlayer(ownerClass.getResourceAsStream("/sound/scuffle.mid"), "audio/midi");
          scufflePlayer.addPlayerListener(instance);
        } catch (MediaException e) {
        } catch (IOException e) {
        }
      }
      try {
        scufflePlayer.start();
      } catch (Exception e) {
        soundId = 0;
      }
    }
    else if (soundId == 7) {
      if (selfRemovalPlayer == null) {
        try {
          selfRemovalPlayer = Manager.createPlayer(ownerClass.getResourceAsStream("/sound/selfremoval.mid"), "audio/midi");
          selfRemovalPlayer.addPlayerListener(instance);
        } catch (MediaException e) {
        } catch (IOException e) {
        }
      }
      try {
        selfRemovalPlayer.start();
      } catch (Exception e) {
        soundId = 0;
      }
    }
    else if (soundId == 1) {
      try {
        toneAPlayer.start();
      } catch (Exception e) {
      }
    }
    else if (soundId == 3) {
      try {
        toneBPlayer.start();
      } catch (Exception e) {
      }
    }
    else if (soundId == 4) {
      if (coinPlayer == null) {
        try {
          coinPlayer = Manager.createPlayer(ownerClass.getResourceAsStream("/sound/coin.mid"), "audio/midi");
          coinPlayer.addPlayerListener(instance);
        } catch (MediaException e) {
        } catch (IOException e) {
        }
      }
      try {
        coinPlayer.start();
      } catch (Exception e) {
        soundId = 0;
      }
    }
    else if (soundId == 5) {
      if (pickupPlayer == null) {
        try {
          pickupPlayer = Manager.createPlayer(ownerClass.getResourceAsStream("/sound/pickup.mid"), "audio/midi");
          pickupPlayer.addPlayerListener(instance);
        } catch (MediaException e) {
        } catch (IOException e) {
        }
      }
      try {
        pickupPlayer.start();
      } catch (Exception e) {
        soundId = 0;
      }
    }
    else if (soundId == 12) {
      if (wroundPlayer == null) {
        try {
          wroundPlayer = Manager.createPlayer(ownerClass.getResourceAsStream("/sound/wround.mid"), "audio/midi");
          wroundPlayer.addPlayerListener(instance);
        } catch (MediaException e) {
        } catch (IOException e) {
        }
      }
      try {
        wroundPlayer.start();
      } catch (Exception e) {
        soundId = 0;
      }
    }
    else if (soundId == 15) {
      if (edancePlayer == null) {
        try {
          edancePlayer = Manager.createPlayer(ownerClass.getResourceAsStream("/sound/edance.mid"), "audio/midi");
          edancePlayer.addPlayerListener(instance);
        } catch (MediaException e) {
        } catch (IOException e) {
        }
      }
      try {
        edancePlayer.start();
      }
      catch (Exception e) {
      }
    }
    // The id is recorded, also for ids with no branch. A sound from 4 to 9 or 12 whose creation or
    // start failed records 0, as no player event would clear its id.
    currentSoundId = soundId;
  }

  /**
   * Maps soundId to a player by the same table as switchSound; a null player or a failing stop is
   * swallowed, and an id with no branch does nothing. For 8 and 9 it stops whatever jackpotPlayer
   * holds, which may be the theme music.
   */
  private static void stopSound(int soundId)
  {
    if (soundId == 13)
      try {
        levelStartPlayer.stop();
      } catch (Exception e) {
      } else if (soundId == 11) try {
        dancePlayer.stop();
      } catch (Exception e) {
      } else if (soundId == 26) try {
        toneAPlayer.stop();
      } catch (Exception e) {
      } else if (soundId == 27) try {
        toneCPlayer.stop();
      } catch (Exception e) {
      } else if (soundId == 8) try {
        jackpotPlayer.stop();
      } catch (Exception e) {
      } else if (soundId == 9) try {
        jackpotPlayer.stop();
      } catch (Exception e) {
      } else if (soundId == 2) try {
        toneCPlayer.stop();
      } catch (Exception e) {
      } else if (soundId == 6) try {
        scufflePlayer.stop();
      } catch (Exception e) {
      } else if (soundId == 7) try {
        selfRemovalPlayer.stop();
      } catch (Exception e) {
      } else if (soundId == 1) try {
        toneAPlayer.stop();
      } catch (Exception e) {
      } else if (soundId == 3) try {
        toneBPlayer.stop();
      } catch (Exception e) {
      } else if (soundId == 4) try {
        coinPlayer.stop();
      } catch (Exception e) {
      } else if (soundId == 5) try {
        pickupPlayer.stop();
      } catch (Exception e) {
      } else if (soundId == 12) try {
        wroundPlayer.stop();
      } catch (Exception e) {
      } else if (soundId == 15)
      try {
        edancePlayer.stop();
      }
      catch (Exception e) {
      }
  }

  public final void playerUpdate(Player player, String event, Object eventData)
  {
    // An error only resets the id; the player is neither closed nor removed from its field.
    if (event == PlayerListener.ERROR) {
      currentSoundId = 0;
    }
    else {
      if ((event == PlayerListener.END_OF_MEDIA) || (event == PlayerListener.STOPPED)) {
        currentSoundId = 0;
        // The player is checked against each cached field in turn, and the first field holding it
        // is nulled, so the next switchSound for that id builds a new player.
        if (player.equals(levelStartPlayer))
          levelStartPlayer = null;
        else if (player.equals(dancePlayer))
          dancePlayer = null;
        else if (player.equals(toneCPlayer)) {
          // tone players are created once and kept for reuse
        }
        else if (player.equals(scufflePlayer))
          scufflePlayer = null;
        else if (player.equals(selfRemovalPlayer))
          selfRemovalPlayer = null;
        else if ((player.equals(toneAPlayer)) || (player.equals(toneBPlayer))) {
          // tone players are created once and kept for reuse
        }
        else if (player.equals(coinPlayer))
          coinPlayer = null;
        else if (player.equals(pickupPlayer))
          pickupPlayer = null;
        else if (player.equals(wroundPlayer))
          wroundPlayer = null;
        else if (player.equals(edancePlayer))
          edancePlayer = null;
        else if (player.equals(jackpotPlayer))
          jackpotPlayer = null;
        // Every finished player but the kept tone players is closed, releasing its media.
        if (!player.equals(toneAPlayer) && !player.equals(toneBPlayer) && !player.equals(toneCPlayer))
          player.close();
        System.gc();
      }
    }
  }
}
