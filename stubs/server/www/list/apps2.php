<?xml version="1.0" encoding="utf-8"?>
<apps>
  <app>
    <id>4</id>
    <appname>Quill Cards</appname>
    <packagename>com.example.quillcards</packagename>
    <iconurl>http://apps.example/icons/quillcards.png</iconurl>
  </app>
  <app>
    <id>5</id>
    <appname>Orbit Dash</appname>
    <packagename>com.example.orbitdash</packagename>
    <iconurl>http://apps.example/icons/orbitdash.png</iconurl>
  </app>
  <app>
    <id>6</id>
    <appname>Moss Map</appname>
    <packagename>com.example.mossmap</packagename>
    <iconurl>http://apps.example/icons/mossmap.png</iconurl>
  </app>
  <app>
    <id>7</id>
    <appname>Bee Tracker</appname>
    <packagename>com.example.beetracker</packagename>
    <iconurl>http://apps.example/icons/beetracker.png</iconurl>
  </app>
</apps>
