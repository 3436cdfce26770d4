/*
 * Reads one category of questions from a bundled XML resource into Question objects. A pull parser
 * walks the document and remembers the most recent start tag, so text events under answer and clue
 * tags are stored in name and clue. Each closing question tag emits a Question and resets both
 * strings. Any exception is printed and the questions parsed so far are returned. A category other
 * than player, coach or shirt leaves the parser null, which throws at getEventType, so an empty
 * list comes back.
 */
package com.velretro.hadsbezanfootball;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class QuestionLoader
{
	public static ArrayList<Question> loadQuestions(Context context, String category)
	{
		ArrayList<Question> questions=new ArrayList<>();
		try
		{
			XmlResourceParser parser=null;
			
			if(category.contentEquals("player"))
			{
				parser=context.getResources().getXml(R.xml.player);
			}
			else if(category.contentEquals("coach"))
			{
				parser=context.getResources().getXml(R.xml.coach);
			}
			else if(category.contentEquals("shirt"))
			{
				parser=context.getResources().getXml(R.xml.shirt);
			}
			
			int eventType=parser.getEventType();
			String currentTag="";//tag name
			String name="";
			String clue="";
			
			while (eventType != XmlPullParser.END_DOCUMENT) 
			{
			     if(eventType == XmlPullParser.START_TAG) {
			          currentTag=parser.getName();
			     } else if(eventType == XmlPullParser.END_TAG) {
			          if(parser.getName().contentEquals("question"))
			          {
			        	  Question question=new Question();
			        	  question.answer=name;
			        	  question.clue=clue;
			        	  questions.add(question);
			        	  name="";
			        	  clue="";
			          }
			     } else if(eventType == XmlPullParser.TEXT) {
			          String text=parser.getText();
			          if(currentTag.contentEquals("answer"))
			        	  name=text;
			        	  
			          else if(currentTag.contentEquals("clue"))
			        	  clue=text;
			     }
			     eventType = parser.next();
			}
			parser.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return questions;
	}
}
