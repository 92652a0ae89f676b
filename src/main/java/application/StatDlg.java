/*
 * The statistics dialog: the last and the high score, the streaks, the totals and the trend of the
 * last ten games, from the record that Game keeps. BoardPane.changeLang sets its captions; open
 * shows the present figures, and resetBtn asks before it clears the record.
 */
package application;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.stage.Stage;

public class StatDlg extends Stage
//================================
{
  MainPane M;
  Game G;
  Label lblA = new Label(), lblS = new Label(), lblH = new Label(), lblT = new Label();
  Label a1Label = new Label(), a2Label = new Label();
  Label s1Label = new Label(), s2Label = new Label(), s3Label = new Label();
  Label h1Label = new Label(), h2Label = new Label(), h3Label = new Label();
  Label lastScore = new Label(), highScore = new Label(), winStreak = new Label(), loseStreak = new Label();
  Label streak = new Label(), wins = new Label(), losses = new Label(), ratio = new Label(), trend = new Label();
  Button resetBtn = new Button();

  public StatDlg(MainPane m)
  //------------------------
  {
    M = m;
    G = M.G;
    initOwner(M.stage);
    GridPane grid = new GridPane();
    grid.setHgap(12);
    grid.setVgap(4);
    grid.setPadding(new Insets(12));
    // Caption and value of each row; a section caption stands alone
    Node[] rows = { lblA, null, a1Label, lastScore, a2Label, highScore, lblS, null, s1Label, winStreak,
        s2Label, loseStreak, s3Label, streak, lblH, null, h1Label, wins, h2Label, losses, h3Label, ratio,
        lblT, trend };
    // Each pair of entries fills one grid row: rows[6], lblS, lands in row 3 with nothing in
    // column 1.
    for(int i = 0; i < rows.length; i += 2) {
      grid.add(rows[i], 0, i / 2);
      if(rows[i + 1] != null) grid.add(rows[i + 1], 1, i / 2);
      }
    for(Label l : new Label[] { lblA, lblS, lblH, lblT }) l.setFont(Font.font(null, FontWeight.BOLD, 13));
    // 24 entries make rows 0 to 11, so the button sits in row 12, in the value column under the
    // trend.
    grid.add(resetBtn, 1, rows.length / 2);
    resetBtn.setOnAction(e -> reset());
    setScene(new Scene(grid));
    setResizable(false);
    }

  public void open()
  //----------------
  {
    // The figures are read anew on each call, so opening the dialog after more games shows the
    // changed record.
    lastScore.setText("" + G.lastScore);
    // T.get(57) is added only when the last game finished raised the high score.
    highScore.setText(G.highScore + (G.newRecord ? M.T.get(57) : ""));
    winStreak.setText("" + G.winStreak);
    loseStreak.setText("" + G.loseStreak);
    // A positive streak gets a plus sign, while a negative one already has its minus and zero
    // shows as 0.
    streak.setText((G.streak > 0 ? "+" : "") + G.streak);
    wins.setText("" + G.wins);
    losses.setText("" + G.losses);
    // Integer division rounds down: 2 wins and 1 loss give 200 / 3 = 66 %. With no games played
    // the ratio is 0, with no division.
    ratio.setText((G.wins + G.losses == 0 ? 0 : 100 * G.wins / (G.wins + G.losses)) + " %");
    trend.setText(G.trend);
    show();
    toFront();
    }

  void reset()
  //----------
  {
    ButtonType yes = new ButtonType(M.T.get(17), ButtonData.YES), no = new ButtonType(M.T.get(18), ButtonData.NO);
    Alert ask = new Alert(AlertType.CONFIRMATION, M.T.get(68), yes, no);
    ask.initOwner(this);
    ask.setTitle(M.T.get(14));
    ask.setHeaderText(null);
    // Closing the alert without a button counts as no. After a yes the cleared record is saved and
    // open shows the zeros at once.
    if(ask.showAndWait().orElse(no) == yes) {
      G.resetRecord();
      M.writeSetup();
      open();
      }
    }
}
