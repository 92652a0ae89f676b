/*
 * The navigation panel in the main window's top row: six buttons that step through the states of
 * the game in progress. Their presses go to MainPane.pressedHandler by their ids.
 */
package application;

import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

public class NavPanel extends HBox
//================================
{
  ImageView resetBtn, backBtn, markBtn, gomarkBtn, forwardBtn, resumeBtn;

  public NavPanel(MainPane M)
  //-------------------------
  {
    super(6);
    resetBtn = M.button("RESET", "reset.png");
    backBtn = M.button("BACK", "back.png");
    markBtn = M.button("MARK", "mark.png");
    gomarkBtn = M.button("GOMARK", "gomark.png");
    forwardBtn = M.button("FORWARD", "forward.png");
    resumeBtn = M.button("RESUME", "resume.png");
    getChildren().addAll(resetBtn, backBtn, markBtn, gomarkBtn, forwardBtn, resumeBtn);
    }
}
