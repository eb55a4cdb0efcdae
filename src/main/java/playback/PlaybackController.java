package playback;

import core.BaseComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PlaybackController extends BaseComponent {

  /**
   * Static, so every controller instance and subclass shares one state; setState overwrites it,
   * null included.
   */
  public static StateTag state;
  public static List<Object> queue = new ArrayList<>();
  public static final Map<Object, Object> registry = new HashMap<>();

  public static void setState(StateTag newState) {
    state = newState;
  }

  // Type of the value held in the static state field.
  public interface StateTag {}
}
