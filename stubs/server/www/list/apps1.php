<?xml version="1.0" encoding="utf-8"?>
<apps>
  <app>
    <id>1</id>
    <appname>Pebble Notes</appname>
    <packagename>com.example.pebblenotes</packagename>
    <iconurl>http://apps.example/icons/pebblenotes.png</iconurl>
  </app>
  <app>
    <id>2</id>
    <appname>Lantern Puzzle</appname>
    <packagename>com.example.lanternpuzzle</packagename>
    <iconurl>http://apps.example/icons/lanternpuzzle.png</iconurl>
  </app>
  <app>
    <id>3</id>
    <appname>Tide Timer</appname>
    <packagename>com.example.tidetimer</packagename>
    <iconurl>http://apps.example/icons/tidetimer.png</iconurl>
  </app>
</apps>
