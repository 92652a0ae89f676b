/*
 * The main window's root. It takes parm as the folder of the program's files (lib under the
 * working folder when parm is empty), builds the top row of buttons and the message label, the
 * game, the board and the score panel, and sets the stage's scene. Every button press comes to
 * pressedHandler, which acts on the pressed node's id.
 */
package application;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.stage.Stage;

public class MainPane extends Pane
//================================
{
  Texts T = new Texts();
  Game G;
  BoardPane B;
  Stage stage;
  /**
   * lib is the folder of the program's files, glib the URL prefix of its graphics and hlib the
   * path of its help pages.
   */
  String lib, glib, hlib;
  /**
   * The size index: 0 mini, 1 small, 2 large, 3 full. sfarr holds each size's scale.
   */
  int six = 3;
  double[] sfarr = { 0.73, 0.82, 0.91, 1 };
  double sf = 1;
  double[] sceneW = { 900, 1010, 1120, 1230 };
  double[] sceneH = { 584, 656, 728, 800 };
  double[] boardY = { 46, 46, 46, 46 };
  ImageView newBtn, quitBtn, statBtn, settingsBtn, aboutBtn, exitBtn;
  Image[] quitImg = new Image[2];
  NavPanel navPanel;
  ScorePanel scorePanel;
  boolean scoreLeft = false;
  StatDlg statDlg;
  SettingsDlg settingsDlg;
  AboutDlg aboutDlg;
  HelpWindow help;
  Label msg = new Label();
  int msgNr;
  Properties setup = new Properties();

  EventHandler<MouseEvent> pressedHandler = new EventHandler<MouseEvent>()
  //---------------------------------------------------------------------
  {
    @Override
    public void handle(MouseEvent e)
    {
      switch(((Node) e.getSource()).getId()) {
        case "NEW": G.newGame(); break;
        case "QUIT": if(G.game_state == 1) G.endGame(false); break;
        case "STAT":
          if(statDlg == null) { statDlg = new StatDlg(MainPane.this); B.changeLang(G.lang); }
          statDlg.open();
          break;
        case "SETTINGS":
          if(settingsDlg == null) settingsDlg = new SettingsDlg(MainPane.this);
          settingsDlg.show();
          settingsDlg.toFront();
          break;
        case "ABOUT":
          if(aboutDlg == null) { aboutDlg = new AboutDlg(MainPane.this); B.changeLang(G.lang); }
          aboutDlg.show();
          aboutDlg.toFront();
          break;
        case "EXIT": Platform.exit(); break;
        case "FLIP": if(G.game_state == 1) G.flip(); break;
        case "DUMP": if(G.game_state == 1) G.dumpAll(); break;
        case "SCORE": scoreLeft = !scoreLeft; place(); break;
        case "RESET": G.goTo(0); break;
        case "BACK": G.goTo(G.hpos - 1); break;
        case "MARK": if(G.game_state == 1) G.hmark = G.hpos; break;
        case "GOMARK": G.goTo(G.hmark); break;
        case "FORWARD": G.goTo(G.hpos + 1); break;
        case "RESUME": G.goTo(G.history.size() - 1); break;
        }
      }
    };

  public MainPane(String parm, Stage stage)
  //---------------------------------------
  {
    this.stage = stage;
    lib = new File(parm.isEmpty() ? "lib" : parm).getAbsolutePath() + File.separator;
    glib = new File(lib, "graphics").toURI().toString();
    hlib = lib + "help" + File.separator;
    G = new Game(this);
    boolean setupRead = readSetup();
    T.setLang(G.lang);
    sf = sfarr[six];
    G.loadCardImages();
    G.loadBackImage();
    quitImg[0] = new Image(glib + "quit_us.png");
    quitImg[1] = new Image(glib + "quit_sv.png");
    newBtn = button("NEW", "new.png");
    quitBtn = button("QUIT", "quit_us.png");
    statBtn = button("STAT", "stat.png");
    settingsBtn = button("SETTINGS", "settings.png");
    aboutBtn = button("ABOUT", "about.png");
    exitBtn = button("EXIT", "exit.png");
    navPanel = new NavPanel(this);
    msg.setTextFill(Color.WHITE);
    msg.setFont(Font.font(16));
    HBox top = new HBox(6, newBtn, quitBtn, statBtn, settingsBtn, aboutBtn, exitBtn, navPanel, msg);
    HBox.setMargin(navPanel, new Insets(0, 20, 0, 20));
    top.setAlignment(Pos.CENTER_LEFT);
    top.relocate(8, 5);
    B = new BoardPane(this);
    scorePanel = new ScorePanel(this);
    scorePanel.setId("SCORE");
    scorePanel.addEventFilter(MouseEvent.MOUSE_PRESSED, pressedHandler);
    getChildren().addAll(B, top, scorePanel);
    B.changeLang(G.lang);
    B.spreadCards(false);
    message(setupRead ? 7 : 6);
    setStyle("-fx-background-color: #206030;");
    stage.setScene(new Scene(this));
    stage.setResizable(false);
    stage.setOnCloseRequest(e -> Platform.exit());
    place();
    }

  ImageView button(String id, String file)
  //--------------------------------------
  {
    ImageView b = new ImageView(new Image(glib + file));
    b.setId(id);
    b.setCursor(Cursor.HAND);
    b.addEventFilter(MouseEvent.MOUSE_PRESSED, pressedHandler);
    return b;
    }

  // Sizes the window for six and puts the board under the top row and the score panel in its
  // bottom corner.
  void place()
  //----------
  {
    setPrefSize(sceneW[six], sceneH[six]);
    B.relocate(0, boardY[six]);
    scorePanel.relocate(scoreLeft ? 0 : sceneW[six] - scorePanel.panel.getLayoutBounds().getWidth(),
        sceneH[six] - scorePanel.panel.getLayoutBounds().getHeight());
    stage.sizeToScene();
    }

  // Reads the setup file of lib into G and six. A missing file leaves everything as it is; one that can't
  // be read gives an empty record and false.
  boolean readSetup()
  //-----------------
  {
    File f = new File(lib + "setup.txt");
    if(!f.exists()) return true;
    try(FileReader r = new FileReader(f)) {
      setup.load(r);
      G.lang = number("lang");
      G.maxFlips = number("maxFlips");
      G.markSw = Boolean.parseBoolean(setup.getProperty("markSw"));
      G.deckName = setup.getProperty("deckName", G.deckName);
      G.backName = setup.getProperty("backName", G.backName);
      six = number("six");
      G.lastScore = number("lastScore");
      G.highScore = number("highScore");
      G.newRecord = Boolean.parseBoolean(setup.getProperty("newRecord"));
      G.winStreak = number("winStreak");
      G.loseStreak = number("loseStreak");
      G.streak = number("streak");
      G.wins = number("wins");
      G.losses = number("losses");
      G.trend = setup.getProperty("trend", "");
      G.gamenr = G.wins + G.losses + 1;
      return true;
      }
    catch(Exception e) {
      G.resetRecord();
      return false;
      }
    }

  int number(String key)
  //--------------------
  {
    return Integer.parseInt(setup.getProperty(key));
    }

  void writeSetup()
  //---------------
  {
    Object[] values = { "lang", G.lang, "maxFlips", G.maxFlips, "markSw", G.markSw, "deckName", G.deckName,
        "backName", G.backName, "six", six, "lastScore", G.lastScore, "highScore", G.highScore, "newRecord", G.newRecord,
        "winStreak", G.winStreak, "loseStreak", G.loseStreak, "streak", G.streak, "wins", G.wins,
        "losses", G.losses, "trend", G.trend };
    for(int i = 0; i < values.length; i += 2) setup.setProperty((String) values[i], "" + values[i + 1]);
    try(FileWriter w = new FileWriter(lib + "setup.txt")) { setup.store(w, null); }
    catch(IOException e) { e.printStackTrace(); }
    }

  // Gives the window, the board and the score panel size s
  void setSize(int s)
  //-----------------
  {
    six = s;
    sf = sfarr[s];
    B.resizeBoard(s);
    scorePanel.setSize(s);
    place();
    }

  public void message(int tnr)
  //--------------------------
  {
    msgNr = tnr;
    msg.setText(T.get(tnr));
    }
}
