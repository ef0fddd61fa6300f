/*
 * Runs a tic-tac-toe board of nine TextViews, cells 0 to 8, for two people sharing the device or
 * for one person playing X against a rule-based O. onCreate reads the "player" extra and attaches
 * one click listener to all nine cells. Each accepted tap stores the cell in occupied and in
 * xMoves or oMoves, changes that cell's background, flips turn, then runs wincheck for both sides.
 * A completed line or a full board leads to enddialog, which updates the static tallies, asks
 * about a rematch and clears the board after a short timer. In machine mode every accepted X tap
 * calls machinex straight away, and machinex picks O's cell with win_probability and check. The
 * tallies, turn, win and the music flag are static, so they outlive this activity instance until
 * onBackPressed zeros most of them.
 */
package com.syvolin.itspythonand.tictactoe_final_edit;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    InterstitialAd mInterstitialAd;
    /**
     * Corner cells tried in this order by machinex's last fallback, so check hands back the
     * lowest-listed free corner.
     */
    int[] corners={0,2,6,8};
    /**
     * Edge cells, used by machinex only once all four corners are taken.
     */
    int[] side={1,3,5,7};
    /**
     * 0 while a game is still open and 1 once wincheck has found a line. It stops a second win
     * from being scored in the same tap and blocks the tie dialog. Only enddialog's timer sets it
     * back to 0.
     */
    static int win;
    static int player;
    /**
     * 0 means X moves next and 1 means O. enddialog's reset leaves it alone, so the next game
     * starts from whatever value the last move left.
     */
    static int turn;
    /**
     * Set by the music checkbox in onCreate and put back to 0 by onBackPressed.
     */
    static int check;//for music 0 for on, non 0 for off
    /**
     * Every taken cell as a boxed Integer, from either side. contains(int) autoboxes its argument,
     * so lookups match by value, and a size of 9 means the board is full.
     */
    ArrayList occupied=new ArrayList();
    /**
     * Cells taken by X, in the order they were played. wincheck and win_probability read it as a
     * set.
     */
    ArrayList xMoves=new ArrayList();
    /**
     * Cells taken by O, either from taps in two-player mode or from machinex.
     */
    ArrayList oMoves=new ArrayList();
    /**
     * Running totals across games. They appear on screen only when enddialog's timer fires, and
     * onBackPressed zeros them.
     */
    static int xwins,owins,draws;


    static int spareCh,spareR,spareA;

    /**
     * Created and loaded in onCreate. Shown by displayInterstitial on a win, but only if it has
     * finished loading.
     */
    private InterstitialAd interstitial;

    /**
     * Zeros the tallies, turn and music flag, starts TicTactoe_home, then finishes so this board
     * does not stay on the back stack. win is not reset here.
     */
    @Override
    public void onBackPressed() {
        owins=0;
        xwins=0;
        draws=0;
        turn=0;
        check=0;
        Intent i=new Intent(this,TicTactoe_home.class);
        startActivity(i);
        finish();

    }

    /**
     * Creates a new MediaPlayer for each click while check is 0, so quick taps can overlap. Each
     * player releases itself when its clip ends.
     */
    public void playclicksound(){
        if(check==0) {
            final MediaPlayer mc = MediaPlayer.create(this, R.raw.click);
            mc.start();
            mc.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(MediaPlayer player) {
                    mc.release();
                }
            });
        }
    }

    /**
     * Starts two clips at the same moment, each on its own MediaPlayer that releases itself on
     * completion. Does nothing while check is non-zero.
     */
    public void playwinsound(){
        if(check==0) {
            final MediaPlayer mp = MediaPlayer.create(this, R.raw.tada);
            final MediaPlayer mp2 = MediaPlayer.create(this, R.raw.kidscheer);
            mp.start();

            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    mp.release();
                }
            });
            mp2.start();

            mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    mp2.release();
                }
            });
        }
    }


    /**
     * Sorts the winner label into a tally: "x" or "player x " counts for X, "o" or "machine o "
     * counts for O, and any other label, such as "tie", counts as a draw.
     */
    public void enddialog(String winner){
        if(winner.equals("x") || winner.equals("player x ")){
            xwins++;
        }
        else if(winner.equals("o") || winner.equals("machine o ")){
            owins++;
        }
        else{
            draws++;
        }
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        // The yes handler is empty because the button only needs to close the dialog. The board
        // reset comes from the timer below, whatever the answer.
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });



        // Reference equality works here because every caller passes the literal "tie", which Java
        // interns. Any other label is upper-cased, so "player x " becomes "PLAYER X  has won the
        // game".
        if(winner == "tie")
            builder.setTitle(" It was a tie between X  and O \n" +
                    "Do you want to play again ? ");
        else
            builder.setTitle(winner.toUpperCase()+" has won the game \n" +
                    "Do you want to play again ? ");

        // No starts the home screen without finishing this activity, and the timer still resets
        // the board behind it.
        builder.setNegativeButton("no", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(getBaseContext(),TicTactoe_home.class);
                startActivity(intent);

            }
        });


        // The timer runs for 1200 ms with a 1000 ms tick, and onTick does nothing. The reset
        // therefore happens about 1.2 s after the dialog opens, even if it is still on screen.
        builder.create().show();
        new CountDownTimer(1200,1000) {
            @Override
            public void onTick(long l) {


            }

            @Override
            public void onFinish() {
                // The cells are looked up again because onCreate's final locals are out of scope
                // in this class.
                TextView tw0=findViewById(R.id.img0);
                TextView tw1=findViewById(R.id.img1);
                TextView tw2=findViewById(R.id.img2);
                TextView tw3=findViewById(R.id.img3);
                TextView tw4=findViewById(R.id.img4);
                TextView tw5=findViewById(R.id.img5);
                TextView tw6=findViewById(R.id.img6);
                TextView tw7=findViewById(R.id.img7);
                TextView tw8=findViewById(R.id.img8);
                // A flat colour replaces the X and O drawables, which clears the marks on the
                // board.
                tw0.setBackgroundColor(Color.parseColor("#E5E4E2"));
                tw1.setBackgroundColor(Color.parseColor("#E5E4E2"));
                tw2.setBackgroundColor(Color.parseColor("#E5E4E2"));

                tw3.setBackgroundColor(Color.parseColor("#E5E4E2"));

                tw4.setBackgroundColor(Color.parseColor("#E5E4E2"));
                tw5.setBackgroundColor(Color.parseColor("#E5E4E2"));
                tw6.setBackgroundColor(Color.parseColor("#E5E4E2"));
                tw7.setBackgroundColor(Color.parseColor("#E5E4E2"));
                tw8.setBackgroundColor(Color.parseColor("#E5E4E2"));
                TextView twOwins=findViewById(R.id.owins);
                TextView twXwins=findViewById(R.id.xwins);
                TextView twDraws=findViewById(R.id.draws);
                // The score views change only here, so they lag behind the tallies until the timer
                // fires.
                twOwins.setText(Integer.toString(owins));
                twXwins.setText(Integer.toString(xwins));
                twDraws.setText(Integer.toString(draws));
                // Clearing the lists and then win re-opens the board. turn keeps its last value.
                occupied.clear();
                xMoves.clear();
                oMoves.clear();
                win=0;

            }
        }.start();

    }

    public void wincheck(ArrayList n,String char1){
        // Once win is 1, later calls do nothing. This is why calling wincheck for both sides after
        // every move scores at most one winner per tap.
        if(win ==0) {
            // Tests the eight lines in order, and the first full line ends the check. For example,
            // xMoves holding 4, 0 and 8 fails every test up to the last, where 0, 4 and 8 are all
            // present, so enddialog("x") adds one to xwins.
            if (n.contains(0) && n.contains(1) && n.contains(2)) {
                Toast.makeText(this, "you won", Toast.LENGTH_SHORT).show();
                playwinsound();
                displayInterstitial();
                // win is set before enddialog so the other side's wincheck and the caller's tie
                // test, which both run right after, see the game as over.
                win = 1;
                enddialog(char1);


            }
            else if (n.contains(3) && n.contains(4) && n.contains(5)) {
                Toast.makeText(this, "you won", Toast.LENGTH_SHORT).show();
                playwinsound();
                displayInterstitial();
                win = 1;
                enddialog(char1);


            }
            else if (n.contains(6) && n.contains(7) && n.contains(8)) {
                Toast.makeText(this, "you won", Toast.LENGTH_SHORT).show();
                playwinsound();
                displayInterstitial();
                win = 1;
                enddialog(char1);


            }
            else if (n.contains(0) && n.contains(3) && n.contains(6)) {
                Toast.makeText(this, "you won", Toast.LENGTH_SHORT).show();
                playwinsound();
                displayInterstitial();
                win = 1;
                enddialog(char1);


            }
            else if (n.contains(1) && n.contains(4) && n.contains(7)) {
                Toast.makeText(this, "you won", Toast.LENGTH_SHORT).show();
                playwinsound();
                displayInterstitial();
                win = 1;
                enddialog(char1);


            }
            else if (n.contains(2) && n.contains(5) && n.contains(8)) {
                Toast.makeText(this, "you won", Toast.LENGTH_SHORT).show();
                playwinsound();
                displayInterstitial();
                win = 1;
                enddialog(char1);


            }
            else if (n.contains(2) && n.contains(4) && n.contains(6)) {
                Toast.makeText(this, "you won", Toast.LENGTH_SHORT).show();
                playwinsound();
                displayInterstitial();
                win = 1;
                enddialog(char1);


            }
            else if (n.contains(0) && n.contains(4) && n.contains(8)) {
                Toast.makeText(this, "you won", Toast.LENGTH_SHORT).show();
                playwinsound();
                displayInterstitial();
                win = 1;
                enddialog(char1);


            }
        }
    }


    /**
     * Shows the interstitial only when it has loaded, and otherwise skips it silently.
     */
    public void displayInterstitial(){
        if(interstitial.isLoaded()){
            interstitial.show();
        }
    }

    /**
     * Sets up the ads, action bar and music toggle, then reads the game mode and attaches the
     * matching listener to all nine cells.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdView mAdView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.first_ad));
        // The interstitial reuses the banner's AdRequest. Its unit id comes from a string
        // resource.
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }
        });
        ActionBar bar=getSupportActionBar();
        bar.setDisplayShowHomeEnabled(true);
        bar.setIcon(R.drawable.logo);
        bar.setTitle("Tic Tac Toe");

        // Checked means music on (check 0), and unchecked turns both click and win sounds off.
        final CheckBox cb=findViewById(R.id.checkBox);
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cb.isChecked()){
                    check=0;
                    cb.setText("Music:"+"on");
                }
                else{
                    check=1;
                    cb.setText("Music:"+"off");

                }
            }
        });



        Intent i=getIntent();
        // This local shadows the static player field, and the listeners read the local. A value
        // other than 0 or 1 attaches no listener, so the cells ignore taps.
        final int player=i.getIntExtra("player",0);//0 - two players take turns; 1 - player against the machine


        // Declared final so the anonymous listeners below can capture them.
        final TextView tw0=findViewById(R.id.img0);
        final TextView tw1=findViewById(R.id.img1);
        final   TextView tw2=findViewById(R.id.img2);
        final   TextView tw3=findViewById(R.id.img3);
        final   TextView tw4=findViewById(R.id.img4);
        final   TextView tw5=findViewById(R.id.img5);
        final   TextView tw6=findViewById(R.id.img6);
        final TextView tw7=findViewById(R.id.img7);
        final TextView tw8=findViewById(R.id.img8);


        // The toast's view gets a custom background drawable before it is shown.
        Toast toast=Toast.makeText(this,"X play anywhere",Toast.LENGTH_SHORT);
        View view=toast.getView();
        view.setBackgroundResource(R.drawable.toast_draw);
        toast.show();
        if(player==0){
            // Two-player listener: whose mark is placed depends only on turn, never on which
            // person tapped.
            View.OnClickListener o=new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id=view.getId();
                    // On X's turn a tap on a taken cell leaves turn at 0, so X has to tap again.
                    // An accepted tap hands the move to O by setting turn to 1.
                    if(turn == 0){
                        switch(id){
                            case R.id.img0:
                                if(!occupied.contains(0)){
                                    xMoves.add(0);
                                    playclicksound();
                                    tw0.setBackgroundResource(R.drawable.x);
                                    occupied.add(0);
                                    turn=1;
                                }
                                break;
                            case R.id.img1:
                                if(!occupied.contains(1)){
                                    xMoves.add(1);
                                    playclicksound();

                                    tw1.setBackgroundResource(R.drawable.x);
                                    occupied.add(1);
                                    turn=1;

                                }
                                break;
                            case R.id.img2:
                                if(!occupied.contains(2)){
                                    xMoves.add(2);
                                    playclicksound();

                                    tw2.setBackgroundResource(R.drawable.x);
                                    occupied.add(2);
                                    turn=1;
                                }
                                break;
                            case R.id.img3:
                                if(!occupied.contains(3)){
                                    xMoves.add(3);
                                    playclicksound();

                                    tw3.setBackgroundResource(R.drawable.x);
                                    occupied.add(3);
                                    turn=1;
                                }
                                break;
                            case R.id.img4:
                                if(!occupied.contains(4)){
                                    xMoves.add(4);
                                    playclicksound();

                                    tw4.setBackgroundResource(R.drawable.x);
                                    occupied.add(4);
                                    turn=1;
                                }
                                break;
                            case R.id.img5:
                                if(!occupied.contains(5)){
                                    xMoves.add(5);
                                    playclicksound();

                                    tw5.setBackgroundResource(R.drawable.x);
                                    occupied.add(5);
                                    turn=1;
                                }
                                break;
                            case R.id.img6:
                                if(!occupied.contains(6)){
                                    xMoves.add(6);
                                    playclicksound();

                                    tw6.setBackgroundResource(R.drawable.x);
                                    occupied.add(6);
                                    turn=1;
                                }
                                break;
                            case R.id.img7:
                                if(!occupied.contains(7)){
                                    xMoves.add(7);
                                    playclicksound();

                                    tw7.setBackgroundResource(R.drawable.x);
                                    occupied.add(7);
                                    turn=1;
                                }
                                break;
                            case R.id.img8:
                                if(!occupied.contains(8)){
                                    xMoves.add(8);
                                    playclicksound();

                                    occupied.add(8);
                                    tw8.setBackgroundResource(R.drawable.x);
                                    turn=1;
                                }
                                break;
                        }
                        // Both sides are checked after every tap, rejected taps included. win
                        // keeps a line already scored from counting twice.
                        wincheck(xMoves,"x");
                        wincheck(oMoves,"o");
                        // The O prompt needs a free cell and an accepted move. A full board with
                        // no winner ends as a tie, for example when X's fifth mark fills the ninth
                        // cell without making a line.
                        if(occupied.size()<9 && turn==1){
                            Toast toast=Toast.makeText(MainActivity.this,"O's turn",Toast.LENGTH_SHORT);
                            View view1=toast.getView();
                            view1.setBackgroundResource(R.drawable.toast_draw_o);
                            toast.show();

                        }
                        else if(occupied.size() == 9 && win == 0){
                            enddialog("tie");
                        }

                    }
                    else if(turn==1){
                        // O's branch mirrors X's: the cell goes into oMoves and turn goes back to
                        // 0.
                        if(turn ==1 && player==0){
                            switch(id){
                                case R.id.img0:
                                    if(!occupied.contains(0)){
                                        oMoves.add(0);
                                        playclicksound();

                                        tw0.setBackgroundResource(R.drawable.o);
                                        occupied.add(0);
                                        turn=0;
                                    }
                                    break;
                                case R.id.img1:
                                    if(!occupied.contains(1)){
                                        oMoves.add(1);
                                        playclicksound();

                                        tw1.setBackgroundResource(R.drawable.o);
                                        occupied.add(1);
                                        turn=0;

                                    }
                                    break;
                                case R.id.img2:
                                    if(!occupied.contains(2)){
                                        oMoves.add(2);
                                        playclicksound();

                                        tw2.setBackgroundResource(R.drawable.o);
                                        occupied.add(2);
                                        turn=0;
                                    }
                                    break;
                                case R.id.img3:
                                    if(!occupied.contains(3)){
                                        oMoves.add(3);
                                        playclicksound();

                                        tw3.setBackgroundResource(R.drawable.o);
                                        occupied.add(3);
                                        turn=0;
                                    }
                                    break;
                                case R.id.img4:
                                    if(!occupied.contains(4)){
                                        oMoves.add(4);
                                        playclicksound();

                                        tw4.setBackgroundResource(R.drawable.o);
                                        occupied.add(4);
                                        turn=0;
                                    }
                                    break;
                                case R.id.img5:
                                    if(!occupied.contains(5)){
                                        oMoves.add(5);
                                        playclicksound();

                                        tw5.setBackgroundResource(R.drawable.o);
                                        occupied.add(5);
                                        turn=0;
                                    }
                                    break;
                                case R.id.img6:
                                    if(!occupied.contains(6)){
                                        oMoves.add(6);
                                        playclicksound();

                                        tw6.setBackgroundResource(R.drawable.o);
                                        occupied.add(6);
                                        turn=0;
                                    }
                                    break;
                                case R.id.img7:
                                    if(!occupied.contains(7)){
                                        oMoves.add(7);
                                        playclicksound();

                                        tw7.setBackgroundResource(R.drawable.o);
                                        occupied.add(7);
                                        turn=0;
                                    }
                                    break;
                                case R.id.img8:
                                    if(!occupied.contains(8)) {
                                        oMoves.add(8);
                                        playclicksound();

                                        occupied.add(8);
                                        tw8.setBackgroundResource(R.drawable.o);
                                        turn = 0;
                                    }
                                    break;

                            }
                            wincheck(xMoves,"x");
                            wincheck(oMoves,"o");

                            // After O's move, X is prompted if cells are left, otherwise a full
                            // board with no line is a tie.
                            if(occupied.size() < 9 && turn == 0) {
                                Toast toast = Toast.makeText(MainActivity.this, "X's turn", Toast.LENGTH_SHORT);
                                View view1 = toast.getView();
                                view1.setBackgroundResource(R.drawable.toast_draw);
                                toast.show();
                            }
                            else if(occupied.size() == 9 && win == 0){
                                enddialog("tie");
                            }

                        }
                    }


                }
            };
            tw0.setOnClickListener(o);
            tw1.setOnClickListener(o);
            tw2.setOnClickListener(o);
            tw3.setOnClickListener(o);
            tw4.setOnClickListener(o);
            tw5.setOnClickListener(o);
            tw6.setOnClickListener(o);
            tw7.setOnClickListener(o);
            tw8.setOnClickListener(o);
        }




        if(player==1){
            // Machine-mode listener: only taps on turn 0 are handled. machinex runs inside the
            // accepted case and always leaves turn at 0, so the next tap is X's again.
            View.OnClickListener o=new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id=view.getId();
                    if(turn == 0){
                        switch(id){
                            case R.id.img0:
                                if(!occupied.contains(0)){
                                    xMoves.add(0);
                                    playclicksound();

                                    tw0.setBackgroundResource(R.drawable.x);
                                    occupied.add(0);
                                    turn=1;
                                    // machinex runs before this listener's own wincheck. O
                                    // therefore answers even when X's tap completed a line, and
                                    // machinex's own wincheck calls then score X's line.
                                    machinex();

                                }
                                break;
                            case R.id.img1:
                                if(!occupied.contains(1)){
                                    xMoves.add(1);
                                    playclicksound();

                                    tw1.setBackgroundResource(R.drawable.x);
                                    occupied.add(1);
                                    turn=1;
                                    machinex();

                                }
                                break;
                            case R.id.img2:
                                if(!occupied.contains(2)){
                                    xMoves.add(2);
                                    playclicksound();

                                    tw2.setBackgroundResource(R.drawable.x);
                                    occupied.add(2);
                                    turn=1;
                                    machinex();

                                }
                                break;
                            case R.id.img3:
                                if(!occupied.contains(3)){
                                    xMoves.add(3);
                                    playclicksound();

                                    tw3.setBackgroundResource(R.drawable.x);
                                    occupied.add(3);
                                    turn=1;
                                    machinex();

                                }
                                break;
                            case R.id.img4:
                                if(!occupied.contains(4)){
                                    xMoves.add(4);
                                    playclicksound();

                                    tw4.setBackgroundResource(R.drawable.x);
                                    occupied.add(4);
                                    turn=1;
                                    machinex();

                                }
                                break;
                            case R.id.img5:
                                if(!occupied.contains(5)){
                                    xMoves.add(5);
                                    playclicksound();

                                    tw5.setBackgroundResource(R.drawable.x);
                                    occupied.add(5);
                                    turn=1;
                                    machinex();

                                }
                                break;
                            case R.id.img6:
                                if(!occupied.contains(6)){
                                    xMoves.add(6);
                                    playclicksound();

                                    tw6.setBackgroundResource(R.drawable.x);
                                    occupied.add(6);
                                    turn=1;
                                    machinex();

                                }
                                break;
                            case R.id.img7:
                                if(!occupied.contains(7)){
                                    xMoves.add(7);
                                    playclicksound();

                                    tw7.setBackgroundResource(R.drawable.x);
                                    occupied.add(7);
                                    turn=1;
                                    machinex();

                                }
                                break;
                            case R.id.img8:
                                if(!occupied.contains(8)){
                                    xMoves.add(8);
                                    playclicksound();
                                    occupied.add(8);
                                    tw8.setBackgroundResource(R.drawable.x);
                                    turn=1;
                                    machinex();

                                }
                                break;
                        }

                        // These labels pick the tally in enddialog and also appear, upper-cased,
                        // in the dialog title.
                        wincheck(xMoves,"player x ");
                        wincheck(oMoves,"machine o ");

                        // After machinex returns, a full board with no line is reported as a tie.
                        if(occupied.size() == 9 && win == 0){
                            enddialog("tie");
                        }

                    }



                }


            };
            tw0.setOnClickListener(o);
            tw1.setOnClickListener(o);
            tw2.setOnClickListener(o);
            tw3.setOnClickListener(o);
            tw4.setOnClickListener(o);
            tw5.setOnClickListener(o);
            tw6.setOnClickListener(o);
            tw7.setOnClickListener(o);
            tw8.setOnClickListener(o);
        }

    }

    //returns the first of the given cells that is neither in n nor occupied, or 20 if there is none
    public int check(ArrayList n,int[] p){
        // Goes through p in order, skipping cells already in n and cells taken by anyone. For
        // example, with p as corners, oMoves {0} and occupied {0,2,4}, 0 and 2 are skipped and 6
        // is returned.
        int arr[]=new int[10];
        for(int i=0;i<p.length;i++){
            if(n.contains(p[i])){
                arr[0]=p[i];
            }
            else if(!(occupied.contains(p[i]))){
                return p[i];
            }
        }

        // 20 is outside 0 to 8. machinex calls this only when at least one cell of p is free, so
        // that call never gets 20.
        return 20;
    }

    //returns the free cell that completes a line in which moves already holds two cells
    public int win_probability(ArrayList moves){
        // The eight lines are scanned in this order, so when several could be completed, the first
        // one listed is returned.
        int[][] comb={{0,1,2},{3,4,5},{6,7,8},{0,4,8},{2,4,6},
                {0,3,6},{1,4,7},{2,5,8}};

        for(int i=0;i<8;i++){
            // j counts the line's cells found in moves, and fill keeps the last cell that is not
            // in moves. When all three are in moves, j is 3, so fill's starting value is never
            // returned.
            int j=0 ,fill=152;
            for(int k=0;k<3;k++){
                if(moves.contains(comb[i][k])){
                    j++;
                }
                else{
                    fill = comb[i][k];
                }
            }   /* fill holds the cell of the line that moves does not contain */
            // For moves {0,4} the line {0,4,8} gives j of 2 and fill of 8. Cell 8 is returned if
            // it is free, and a line whose third cell is taken is skipped.
            if(j==2 && !occupied.contains(fill)){
                return fill;
            }
        }
        return 145;     /* out of the board's range: no line can be completed */



    }

    /**
     * Places one O mark for the machine right after an accepted X tap, then always sets turn to 0
     * and checks both sides for a line. Candidates from win_probability below 10 are real cells.
     */
    public void  machinex() {
        // The cells are looked up on each call because onCreate's locals cannot be seen here.
        TextView tw0 = findViewById(R.id.img0);
        TextView tw1 = findViewById(R.id.img1);
        TextView tw2 = findViewById(R.id.img2);
        TextView tw3 = findViewById(R.id.img3);
        TextView tw4 = findViewById(R.id.img4);
        TextView tw5 = findViewById(R.id.img5);
        TextView tw6 = findViewById(R.id.img6);
        TextView tw7 = findViewById(R.id.img7);
        TextView tw8 = findViewById(R.id.img8);

        // Both values come before any mark is placed. If neither is a real cell, the fallback
        // branch below runs.
        int x = win_probability(xMoves);//cell where the player would complete a line
        int o = win_probability(oMoves);//cell where the machine would complete a line


        // Blocking comes first even when O could win at once. With X on {0,1} and O on {3,4}, x is
        // 2 and o is 5, so O plays 2.
        if(x < 10){ //block the player first, then try to win, then take the centre
            playclicksound();

            // The chosen index is added to oMoves and occupied, and the if-chain maps it to its
            // view to draw the O.
            oMoves.add(x);
            if (x == 0)
                tw0.setBackgroundResource(R.drawable.o);
            else if (x == 1)
                tw1.setBackgroundResource(R.drawable.o);
            else if (x == 2)
                tw2.setBackgroundResource(R.drawable.o);
            else if (x == 3)
                tw3.setBackgroundResource(R.drawable.o);
            else if (x == 4)
                tw4.setBackgroundResource(R.drawable.o);
            else if (x == 5)
                tw5.setBackgroundResource(R.drawable.o);
            else if (x == 6)
                tw6.setBackgroundResource(R.drawable.o);
            else if (x == 7)
                tw7.setBackgroundResource(R.drawable.o);
            else if (x == 8)
                tw8.setBackgroundResource(R.drawable.o);

            occupied.add(x);
        }
        else if(o < 10){
            playclicksound();

            oMoves.add(o);
            if (o == 0)
                tw0.setBackgroundResource(R.drawable.o);
            else if (o == 1)
                tw1.setBackgroundResource(R.drawable.o);
            else if (o == 2)
                tw2.setBackgroundResource(R.drawable.o);
            else if (o == 3)
                tw3.setBackgroundResource(R.drawable.o);
            else if (o == 4)
                tw4.setBackgroundResource(R.drawable.o);
            else if (o == 5)
                tw5.setBackgroundResource(R.drawable.o);
            else if (o == 6)
                tw6.setBackgroundResource(R.drawable.o);
            else if (o == 7)
                tw7.setBackgroundResource(R.drawable.o);
            else if (o == 8)
                tw8.setBackgroundResource(R.drawable.o);

            occupied.add(o);

        }
        else {
            // The centre comes first when it is free. Otherwise O takes an edge only if all four
            // corners are taken, and a free corner if not.
            if (!occupied.contains(4)) {
                oMoves.add(4);
                playclicksound();

                tw4.setBackgroundResource(R.drawable.o);
                occupied.add(4);
                turn = 0;

            } else if (occupied.contains(0) && occupied.contains(2) &&
                    occupied.contains(6) && occupied.contains(8)) {
                // If every corner and edge is taken, the board is full and nothing is placed. This
                // happens when X's fifth move fills the ninth cell.
                if (!(occupied.contains(1) && occupied.contains(3) && occupied.contains(5) && occupied.contains(7))) {
                    // At least one edge is free here, so check returns a real edge cell.
                    int o_move = check(oMoves, side);
                    oMoves.add(o_move);
                    playclicksound();

                    if (o_move == 1)
                        tw1.setBackgroundResource(R.drawable.o);
                    else if (o_move == 3)
                        tw3.setBackgroundResource(R.drawable.o);
                    else if (o_move == 5)
                        tw5.setBackgroundResource(R.drawable.o);
                    else if (o_move == 7)
                        tw7.setBackgroundResource(R.drawable.o);

                    occupied.add(o_move);
                    turn = 0;

                }
            } else {
                // Not every corner is taken, so check returns the first free corner in the order
                // 0, 2, 6, 8.
                int o_move = check(oMoves, corners);
                oMoves.add(o_move);
                playclicksound();

                if (o_move == 0)
                    tw0.setBackgroundResource(R.drawable.o);
                else if (o_move == 2)
                    tw2.setBackgroundResource(R.drawable.o);
                else if (o_move == 6)
                    tw6.setBackgroundResource(R.drawable.o);
                else if (o_move == 8)
                    tw8.setBackgroundResource(R.drawable.o);

                occupied.add(o_move);
                turn = 0;


            }
        }

        // Every path ends here with X to move, including the block and win branches, which do not
        // set turn themselves.
        turn=0;
        // Both sides are checked here, so a line completed by X's tap is scored after O's answer,
        // and a win by O is scored straight away.
        wincheck(xMoves,"player x ");
        wincheck(oMoves,"machine o ");
        // X is prompted only while cells remain free. The listener that called this method handles
        // the tie case.
        if(occupied.size()<9 &&turn==0){
            Toast toast=Toast.makeText(MainActivity.this,"X's turn",Toast.LENGTH_SHORT);
            View view1=toast.getView();
            view1.setBackgroundResource(R.drawable.toast_draw);
            toast.show();
        }
    }




}
