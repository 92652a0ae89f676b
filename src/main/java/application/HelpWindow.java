/*
 * Shows the program's help as an HTML page in a fixed 700 by 700 utility window, with a clickable
 * flag image laid over the page's top-right area. The constructor builds the scene once. setup
 * then places the window beside M.stage and loads the page and flag for a language code. The
 * flag's press handler calls setup again with the other code. lang records which code is loaded,
 * so repeated setup calls only move the window.
 */
package application;

import java.awt.Dimension;
import java.io.File;

import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class HelpWindow extends Stage
//=================================
{
  MainPane M;
  Texts T;
  Stage stage;
  Pane pane = new Pane();
  Dimension hSize = new Dimension(700, 700);
  WebView browser = new WebView();
  WebEngine engine = browser.getEngine();
  ImageView hFlag = new ImageView();
  Cursor hand = Cursor.HAND;
  /**
   * Starts at -1, which matches neither 0 nor 1, so the first setup call always loads a page and a
   * flag.
   */
  int lang = -1;
    
  public HelpWindow(MainPane m)
  //-----------------------
  {
    super(StageStyle.UTILITY);
    M = m;
    T = M.T;
    stage = this;
    // A failure in init, such as a missing stylesheet resource, is only printed, which leaves the
    // window partly built.
    try { init(); }
    catch(Exception ex){ ex.printStackTrace(); }
    }
    
    
  private void init() throws Exception
  //----------------------------------
  {
    // Text 43 comes from whichever table Texts currently uses, so setLang must already have been
    // called there.
    setTitle("Thieves " + T.get(43));
    Scene scene = new Scene(pane, hSize.width, hSize.height);
    scene.getStylesheets().add(getClass().getResource("application.css").toExternalForm());
    setScene(scene);
    initModality(Modality.NONE);
    setResizable(false);
    pane.getChildren().add(browser);
    browser.setPrefSize(hSize.width, hSize.height);
    hFlag.relocate(630, 13);
    hFlag.setId("LANG");
    hFlag.setCursor(hand);
    hFlag.addEventFilter(MouseEvent.MOUSE_PRESSED, pressedHandler);
    pane.getChildren().add(hFlag);
    }
    
    
  public void setup(int l) 
  //----------------------
  {
    // The window is repositioned on every call, but the page is reloaded only when the language
    // code changes.
    setX(M.stage.getX() + 260);
    setY(M.stage.getY() + 65);
    if(lang != l) {
      String helpName, flagName;
      // The flag shows the other language, which a click switches to
      if(l == 0) { helpName = M.hlib + "help_us.html"; flagName = "file:" + M.hlib + "flag_sv.png"; }
      else { helpName = M.hlib + "help_sv.html"; flagName = "file:" + M.hlib + "flag_us.png"; }
      try {
        hFlag.setImage(new Image(flagName));
        engine.load(new File(helpName).toURI().toURL().toString());
        }
      catch(Exception exp) { 
        System.err.println(String.format("Couldn't find file: %s or %s", helpName, flagName));
        exp.printStackTrace();
        }
      // This is recorded even when loading failed, so a later call with the same code does not try
      // again.
      lang = l;
      }
    }
    
  
  EventHandler<MouseEvent> pressedHandler = new EventHandler<MouseEvent>() 
  //---------------------------------------------------------------------
  {
    @Override
    public void handle(MouseEvent e) 
    {
      // Toggles between the two codes; for example, lang 0 leads to setup(1), and lang 1 leads to
      // setup(0).
      if(lang == 1) setup(0);
      else setup(1);
      }
    };
    
}
