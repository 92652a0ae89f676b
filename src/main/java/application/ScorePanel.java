/*
 * Draws the game's score panel: a background image with caption labels and value labels laid out
 * for one of four sizes, selected by M.six. Every position and width is kept in a four-slot array
 * whose slot 3 holds the base value. calcXY scales slot 3 into slots 0 to 2, init builds the
 * labels, and setSize relocates them when the size changes. The set methods copy counters from G
 * into the value labels, and clearAll blanks those values while leaving the captions in place.
 */
package application;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

public class ScorePanel extends Pane
//==================================
{
  MainPane M;
  Game G;
  int six;
  double panW;
  /**
   * Slot 3 holds the base layout; slots 0 to 2 stay zero until calcXY fills them.
   */
  double[] tlX = new double[] { 0, 0, 0, 30 };
  double[] tlW = new double[] {0, 0, 0, 75};
  double[] vlX = new double[] {0, 0, 0, 110};
  double[] trX = new double[] {0, 0, 0, 145};
  double[] trW = new double[] {0, 0, 0, 45};
  double[] vrX = new double[] {0, 0, 0, 193};
  double[] Y1 = new double[] {0, 0, 0, 30};
  double[] Y2 = new double[] {0, 0, 0, 55};
  double[] Y3 = new double[] {0, 0, 0, 80};
  ImageView panel;
  Label lbl1 = new Label();
  Label lbl2 = new Label();
  Label lbl3 = new Label();
  Label lbl4 = new Label();
  Label lbl5 = new Label();
  Label flips = new Label("");
  Label score = new Label("");
  Label cleft = new Label("");
  Label etime = new Label("");
  Label gamenr = new Label("");
  /**
   * Indexed by the same size slot, from 10 point for slot 0 up to 14 point for slot 3.
   */
  Font[] font = new Font[] {
        Font.font("Comic Sans MS", FontWeight.NORMAL, 10),
        Font.font("Comic Sans MS", FontWeight.NORMAL, 11),
        Font.font("Comic Sans MS", FontWeight.NORMAL, 12),
        Font.font("Comic Sans MS", FontWeight.NORMAL, 14)
        };
  Color colTxt = Color.web("#404040");
  Color colVal = Color.BLUE;
      
  public ScorePanel(MainPane m)
  //---------------------------
  {
    M = m;
    G = M.G;
    init();
    }
    
  void init()
  //---------
  {
    six = M.six;
    // Must run before the relocate calls below, which would otherwise read zeros for slots 0 to 2.
    calcXY();
    Image panI = new Image(M.glib + "scorepanel.png");
    panW = panI.getWidth();
    panel = new ImageView(panI);
    panel.setPreserveRatio(true);
    // Because the ratio is preserved, only the width is set and the height follows. panW keeps the
    // unscaled width so that setSize can rescale from it.
    panel.setFitWidth(panW * M.sf);
    getChildren().add(panel);
    
    lbl1.setText(M.T.get(69)); // Flips left
    lbl1.relocate(tlX[six], Y1[six]);
    lbl1.setPrefWidth(tlW[six]);
    lbl1.setAlignment(Pos.CENTER_RIGHT);
    lbl1.setFont(font[six]);
    lbl1.setTextFill(colTxt);
    getChildren().add(lbl1);
    lbl2.setText(M.T.get(65)); // Score
    lbl2.relocate(trX[six], Y1[six]);
    lbl2.setPrefWidth(trW[six]);
    lbl2.setAlignment(Pos.CENTER_RIGHT);
    lbl2.setFont(font[six]);
    lbl2.setTextFill(colTxt);
    getChildren().add(lbl2);
    
    lbl3.setText(M.T.get(64)); // Cards left
    lbl3.relocate(tlX[six], Y2[six]);
    lbl3.setPrefWidth(tlW[six]);
    lbl3.setAlignment(Pos.CENTER_RIGHT);
    lbl3.setFont(font[six]);
    lbl3.setTextFill(colTxt);
    getChildren().add(lbl3);
    lbl4.setText(M.T.get(66)); // Time
    lbl4.relocate(trX[six], Y2[six]);
    lbl4.setPrefWidth(trW[six]);
    lbl4.setAlignment(Pos.CENTER_RIGHT);
    lbl4.setFont(font[six]);
    lbl4.setTextFill(colTxt);
    getChildren().add(lbl4);
    
    lbl5.setText(M.T.get(67)); // Game nr
    lbl5.relocate(tlX[six], Y3[six]);
    lbl5.setPrefWidth(tlW[six]);
    lbl5.setAlignment(Pos.CENTER_RIGHT);
    // The game-number caption and its value always use the smallest font, and setSize never
    // changes it.
    lbl5.setFont(font[0]);
    lbl5.setTextFill(colTxt);
    getChildren().add(lbl5);
      
    flips.setFont(font[six]);
    flips.setTextFill(colVal);
    flips.relocate(vlX[six], Y1[six]);
    getChildren().add(flips);
      
    score.setFont(font[six]);
    score.setTextFill(colVal);
    score.relocate(vrX[six], Y1[six]);
    getChildren().add(score);

    cleft.setFont(font[six]);
    cleft.setTextFill(colVal);
    cleft.relocate(vlX[six], Y2[six]);
    getChildren().add(cleft);
      
    etime.setFont(font[six]);
    etime.setTextFill(colVal);
    etime.relocate(vrX[six], Y2[six]);
    getChildren().add(etime);
      
    gamenr.relocate(vlX[six], Y3[six]);
    gamenr.setFont(font[0]);
    gamenr.setTextFill(colVal);
    getChildren().add(gamenr);
      
    }
    
  // Scales the base positions (index 3) for the three smaller window sizes
  public void calcXY()
  //------------------
  {
    for(int s = 0; s < 3; ++s) {
      // Example: with a factor of 0.8, vlX[s] = 110 * 0.8 = 88. Each value is recomputed from slot
      // 3, so repeated calls give the same result.
      double f = M.sfarr[s];
      tlX[s] = tlX[3] * f;
      tlW[s] = tlW[3] * f;
      vlX[s] = vlX[3] * f;
      trX[s] = trX[3] * f;
      trW[s] = trW[3] * f;
      vrX[s] = vrX[3] * f;
      Y1[s] = Y1[3] * f;
      Y2[s] = Y2[3] * f;
      Y3[s] = Y3[3] * f;
      }
    }
    
  public void setSize(int six)
  //--------------------------
  {
    // The slot is read from M.six, so M.six must already hold the new size. calcXY must have been
    // rerun if the factors in M.sfarr changed.
    six = M.six;
    panel.setFitWidth(panW * M.sf);
    
    lbl1.setFont(font[six]);
    lbl1.relocate(tlX[six], Y1[six]);
    lbl1.setPrefWidth(tlW[six]);
    
    lbl2.setFont(font[six]);
    lbl2.relocate(trX[six], Y1[six]);
    lbl2.setPrefWidth(trW[six]);
    
    lbl3.setFont(font[six]);
    lbl3.relocate(tlX[six], Y2[six]);
    lbl3.setPrefWidth(tlW[six]);
    
    lbl4.setFont(font[six]);
    lbl4.relocate(trX[six], Y2[six]);
    lbl4.setPrefWidth(trW[six]);
    
    lbl5.relocate(tlX[six], Y3[six]);
    lbl5.setPrefWidth(tlW[six]);
      
    flips.setFont(font[six]);
    flips.relocate(vlX[six], Y1[six]);
      
    score.setFont(font[six]);
    score.relocate(vrX[six], Y1[six]);

    cleft.setFont(font[six]);
    cleft.relocate(vlX[six], Y2[six]);
      
    etime.setFont(font[six]);
    etime.relocate(vrX[six], Y2[six]);
      
    gamenr.relocate(vlX[six], Y3[six]);
    }
    
  public void clearAll()
  //--------------------
  {
    score.setText(""); cleft.setText(""); flips.setText("");
    etime.setText(""); gamenr.setText("");
    }
    
  public void setAll()
  //------------------
  {    
    setScore();
    setCleft();
    setFlips();
    setTime();
    // The game number has no setter of its own, so only setAll refreshes it.
    gamenr.setText(Integer.toString(G.gamenr));
    }
    
  public void setScore()
  //--------------------
  {    
    score.setText(Integer.toString(G.score));
    // Also refreshes the cards-left value, so a caller updating the score does not also need
    // setCleft.
    cleft.setText(Integer.toString(G.cardsLeft));
    }
  
  public void setCleft()
  //--------------------
  {
    cleft.setText(Integer.toString(G.cardsLeft));
    }  
    
  public void setFlips()
  //--------------------
  {
    // Shows remaining flips over the maximum; for example, maxFlips 3 with flips 1 gives "2/3".
    flips.setText(String.format("%d/%d", G.maxFlips - G.flips, G.maxFlips));
    }  
    
  public void setTime()
  //-------------------
  {
    int secs = G.elapsedTime;
    // Example: 125 seconds gives 2 minutes with 5 left over, shown as 2:05 because the seconds are
    // zero-padded to two digits.
    int mins = secs/60;
    secs = secs % 60;
    etime.setText(String.format("%d:%02d", mins, secs));
    }
    
}
